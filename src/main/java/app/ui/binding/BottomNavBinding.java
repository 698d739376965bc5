/*
 * Holds a RelativeLayout root and the bottom navigation view inside it; getRoot returns the
 * layout, not the navigation view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout root;
    public final BottomNavigationView bottomNavigationView;

    /**
     * Stores views the caller has already found, with no lookup or null check.
     */
    public BottomNavBinding(final RelativeLayout root, final BottomNavigationView bottomNavigationView) {
        this.root = root;
        this.bottomNavigationView = bottomNavigationView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
