package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a title and subtitle pair inside a ConstraintLayout root.
 */
public final class TextPairBinding implements e2.a_2 {
    public final ConstraintLayout root;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    /**
     * The root is the last argument here, not the first as in the other bindings.
     */
    public TextPairBinding(final AppCompatTextView titleView, final AppCompatTextView subtitleView, final ConstraintLayout root) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public final View a() {
        return root;
    }
}
