package e2;

import android.view.View;

/**
 * The view binding role (androidx.viewbinding.ViewBinding): a() returns the root view of the
 * bound layout; getRoot() gives the same view to callers that read binding.root.
 */
public interface a_2 {
    View a();

    default View getRoot() {
        return a();
    }
}
