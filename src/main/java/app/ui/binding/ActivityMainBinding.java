/*
 * Inflates the main activity layout and wraps its root LinearLayout; inflate checks that the
 * container view exists before it builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cynovik.weather.R;

public final class ActivityMainBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootLayout;

    public ActivityMainBinding(final LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static ActivityMainBinding inflate(final LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, unattached, so the
        // caller must add it to a window or parent itself.
        final View view = inflater.inflate(R.layout.activity_main, null, false);
        // When the layout has no view with the container id, inflate fails here with that id's
        // resource name in the message.
        final FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.container);
        if (frameLayout == null) {
            final String missingId = view.getResources().getResourceName(R.id.container);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new ActivityMainBinding((LinearLayout) view);
    }
}
