/*
 * Holds the title, subtitle, image and next button of an onboarding value page. The constructor
 * stores views as given, while bind finds them under the root through Bindings.require. A layout
 * lacking one of them therefore fails when bind runs, instead of leaving a null field.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The views of an onboarding value page with a picture (fragment_new_onboarding_value_page).
 */
public final class NewOnboardingValuePageBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;
    public final AppCompatImageView image;
    public final AppCompatTextView nextButton;

    /**
     * Nothing is checked here, so a view passed as null stays null; bind is the way to get checked
     * lookups.
     */
    public NewOnboardingValuePageBinding(
            final View root,
            final AppCompatTextView title,
            final AppCompatTextView subtitle,
            final AppCompatImageView image,
            final AppCompatTextView nextButton) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.nextButton = nextButton;
    }

    /**
     * Throws a NullPointerException naming the first view the layout lacks.
     */
    public static NewOnboardingValuePageBinding bind(final View root) {
        // Here "first" means argument order: title, subtitle, image, then next button, because
        // Java evaluates arguments left to right.
        return new NewOnboardingValuePageBinding(root,
                Bindings.require(root, com.cynovik.weather.R.id.title),
                Bindings.require(root, com.cynovik.weather.R.id.subtitle),
                Bindings.require(root, com.cynovik.weather.R.id.image),
                Bindings.require(root, com.cynovik.weather.R.id.nextButton));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
