/*
 * bind finds a title and a next-button text view under a given view and wraps them, with that view
 * cast to ConstraintLayout as the root; note that the constructor takes the root last.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cynovik.weather.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds a title and its next button inside a ConstraintLayout root.
 */
public final class TextPairBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView title;
    public final AppCompatTextView nextButton;

    public TextPairBinding(final AppCompatTextView title, final AppCompatTextView nextButton, final ConstraintLayout root) {
        this.root = root;
        this.title = title;
        this.nextButton = nextButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * A missing view fails at once with the name of the first id not found.
     */
    public static TextPairBinding bind(final View view) {
        // missingId tracks the lookup in progress: it starts at the title id and moves to the
        // next-button id only once the title is found, so the error after the if names whichever
        // lookup failed first.
        int missingId = R.id.title;
        final AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title);
        if (title != null) {
            missingId = R.id.nextButton;
            final AppCompatTextView nextButton = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.nextButton);
            if (nextButton != null) {
                // Reached only when both views exist; the root cast throws ClassCastException if
                // view is not a ConstraintLayout.
                return new TextPairBinding(title, nextButton, (ConstraintLayout) view);
            }
        }
        final String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
