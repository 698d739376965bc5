/*
 * Wraps a layout whose root is a RelativeLayout for variants 0 and 1 and a LinearLayout for any
 * other variant, together with a label and two child views typed as View.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class RelativeContainerBinding implements androidx.viewbinding.ViewBinding {
    public final int variant;
    public final ViewGroup root;
    public final AppCompatTextView label;
    public final View firstView;
    public final View secondView;

    public RelativeContainerBinding(
            final ViewGroup root,
            final AppCompatTextView label,
            final View firstView,
            final View secondView,
            final int variant) {
        this.variant = variant;
        this.root = root;
        this.label = label;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final View getRoot() {
        return switch (variant) {
            case 0 -> getRelativeLayout();
            case 1 -> getRelativeLayout();
            default -> (LinearLayout) root;
        };
    }

    /**
     * Casts root to RelativeLayout whatever the variant, so it may be called only when the root
     * really is one; with variant 2 and a LinearLayout root it throws ClassCastException.
     */
    public final RelativeLayout getRelativeLayout() {
        return switch (variant) {
            case 0 -> (RelativeLayout) root;
            default -> (RelativeLayout) root;
        };
    }
}
