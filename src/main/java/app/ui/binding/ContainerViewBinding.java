/*
 * Wraps one of several layouts whose root classes differ, keeping two child views typed only as
 * View; variant decides which class getRoot casts the root to.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.sytalia.windylite.ui.forecast.ForecastBackgroundView;

public final class ContainerViewBinding implements androidx.viewbinding.ViewBinding {
    public final int variant;
    public final ViewGroup root;
    public final View firstView;
    public final View secondView;

    public ContainerViewBinding(final ViewGroup root, final View firstView, final View secondView, final int variant) {
        this.variant = variant;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final View getRoot() {
        // Variant 0 expects a LinearLayout, 1 a ConstraintLayout, 2 a FrameLayout, and any other
        // value the forecast background view; a root of another class throws ClassCastException
        // here.
        return switch (variant) {
            case 0 -> (LinearLayout) root;
            case 1 -> (ConstraintLayout) root;
            case 2 -> (FrameLayout) root;
            default -> (ForecastBackgroundView) root;
        };
    }
}
