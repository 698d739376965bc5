/*
 * Wraps a list screen whose root may be a FrameLayout, a LinearLayout or a ListView, together with
 * a header view typed only as View.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

public final class ListBinding implements androidx.viewbinding.ViewBinding {
    public final int variant;
    public final ViewGroup root;
    public final View headerView;

    /**
     * Variant comes first here, while ContainerViewBinding, ForecastCardBinding and
     * RelativeContainerBinding take it last.
     */
    public ListBinding(final int variant, final View headerView, final ViewGroup root) {
        this.variant = variant;
        this.root = root;
        this.headerView = headerView;
    }

    @Override
    public final View getRoot() {
        // 0 gives a FrameLayout, 1 a LinearLayout, and any other value a ListView; a root of
        // another class throws ClassCastException.
        return switch (variant) {
            case 0 -> (FrameLayout) root;
            case 1 -> (LinearLayout) root;
            default -> (ListView) root;
        };
    }
}
