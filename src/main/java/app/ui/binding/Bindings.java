package app.ui.binding;

import android.view.View;

/**
 * Finding a binding's required views.
 */
final class Bindings {

    private Bindings() {
    }

    /**
     * The cast is unchecked, so a view of the wrong class fails at the caller's assignment, not
     * here.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T require(final View root, final int id) {
        final View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
