/*
 * Wraps the onboarding value page. bind looks up the title and next button under root through
 * Bindings.require and keeps them alongside root, and getRoot hands root back.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The views of the onboarding value page (fragment_onboarding_value_page).
 */
public final class OnboardingValuePageBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final AppCompatTextView title;
    public final AppCompatTextView nextButton;

    public OnboardingValuePageBinding(final View root, final AppCompatTextView title, final AppCompatTextView nextButton) {
        this.root = root;
        this.title = title;
        this.nextButton = nextButton;
    }

    /**
     * Throws a NullPointerException naming the first view the layout lacks.
     */
    public static OnboardingValuePageBinding bind(final View root) {
        // Java evaluates these arguments left to right, so title is looked up before nextButton.
        // When both are absent, the error names title.
        return new OnboardingValuePageBinding(root,
                Bindings.require(root, com.cynovik.weather.R.id.title),
                Bindings.require(root, com.cynovik.weather.R.id.nextButton));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
