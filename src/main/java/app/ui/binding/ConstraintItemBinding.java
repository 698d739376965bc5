/*
 * Holds an icon and a title from one item, with its ConstraintLayout as the root that getRoot
 * returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final AppCompatTextView title;

    /**
     * Stores the given views as they are, without a null check; the caller must find them first.
     */
    public ConstraintItemBinding(final ConstraintLayout root, final AppCompatImageView icon, final AppCompatTextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
