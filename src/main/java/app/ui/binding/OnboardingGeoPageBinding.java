/*
 * Holds the four views of the onboarding location page that the caller passes to the constructor.
 * Nothing here looks the views up or checks them for null. getRoot returns the ConstraintLayout
 * given as root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the onboarding location page (fragment_onboarding_geo_page) that it keeps.
 */
public final class OnboardingGeoPageBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatTextView allowGeolocationButton;
    public final AppCompatTextView skipButton;
    public final AppCompatTextView title;
    public final ConstraintLayout root;

    /**
     * The arguments go straight into fields in the order given. Both buttons share a type, so
     * swapping those two arguments compiles and silently swaps the views.
     */
    public OnboardingGeoPageBinding(
            final AppCompatTextView allowGeolocationButton,
            final AppCompatTextView skipButton,
            final AppCompatTextView title,
            final ConstraintLayout root) {
        this.allowGeolocationButton = allowGeolocationButton;
        this.skipButton = skipButton;
        this.title = title;
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
