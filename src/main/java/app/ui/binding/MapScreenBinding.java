/*
 * Holds a LinearLayout root with a header, a map view, a frame container and a toolbar; getRoot
 * returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.MapView;

public final class MapScreenBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootLayout;
    public final View headerView;
    public final MapView mapView;
    public final FrameLayout frameContainer;
    public final Toolbar toolbar;

    /**
     * Stores views found elsewhere without a check; headerView is typed only as View, so a view of
     * any class may be passed.
     */
    public MapScreenBinding(
            final LinearLayout rootLayout,
            final View headerView,
            final MapView mapView,
            final FrameLayout frameContainer,
            final Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.mapView = mapView;
        this.frameContainer = frameContainer;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
