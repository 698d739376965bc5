/*
 * bind looks up seventeen child views by id under an inflated root, checking each one as soon as
 * it is found. It stops at the first missing view with a NullPointerException that names that
 * view's id, built by missing. When every view is found, it casts the root to ConstraintLayout and
 * passes all eighteen references, in field order, to the constructor. The binding creates no views
 * and holds no state beyond these final references, so any behaviour such as listeners or
 * lifecycle handling belongs to the code that uses it.
 */
package app.ui.binding;

import android.view.View;

import com.cynovik.weather.R;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.sytalia.windylite.ui.map.legend.LegendView;
import co.sytalia.windylite.ui.map.standalone.controls.MapControlList;
import co.sytalia.windylite.ui.map.standalone.controls.prate.mode.PrateTypeView;
import co.sytalia.windylite.ui.map.standalone.details.ForecastDetailsView;
import co.sytalia.windylite.ui.map.standalone.timeline.view.TimelineView;
import co.sytalia.windylite.ui.pro.widgets.TopScreenProWidget;

import com.google.android.gms.maps.MapView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import cynovik.map.gl.base.MapGLTextureView;

/**
 * Holds the full-screen map views of fragment_map: the map, its GL overlay, the controls, the
 * timeline and the details panel.
 */
public final class MapOverlayBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Every field is final and set once in the constructor, so a binding keeps pointing at the
     * view tree it was built from.
     */
    public final ConstraintLayout root;
    /**
     * The binding only holds this MapView; passing it lifecycle events such as onCreate and
     * onResume, which MapView requires, is left to the code that owns the binding.
     */
    public final MapView mapView;
    /**
     * Typed as the map GL texture view and found by bind under R.id.surfaceView.
     */
    public final MapGLTextureView surfaceView;
    public final ForecastDetailsView forecastDetails;
    public final TopScreenProWidget proWidget;
    public final AppCompatImageButton closeMapButton;
    public final AppCompatImageButton searchMapButton;
    public final AppCompatImageButton layerTypeButton;
    /**
     * layerTypeOptions and mapCoverOptions share the MapControlList type, so only their ids in
     * bind and their positions in the constructor keep them apart.
     */
    public final MapControlList layerTypeOptions;
    public final AppCompatImageButton mapTypeButton;
    public final MapControlList mapCoverOptions;
    public final PrateTypeView prateType;
    public final LegendView legend;
    public final LinearProgressIndicator loadingProgressBar;
    public final AppCompatTextView reloadMapDataButton;
    public final TimelineView timeline;
    public final LinearLayout error;
    public final AppCompatTextView tryAgain;

    /**
     * Argument order must match the field order. Several arguments share a type and differ only by
     * position, so a swap compiles without error but wires controls to the wrong views.
     */
    public MapOverlayBinding(
            final ConstraintLayout root,
            final MapView mapView,
            final MapGLTextureView surfaceView,
            final ForecastDetailsView forecastDetails,
            final TopScreenProWidget proWidget,
            final AppCompatImageButton closeMapButton,
            final AppCompatImageButton searchMapButton,
            final AppCompatImageButton layerTypeButton,
            final MapControlList layerTypeOptions,
            final AppCompatImageButton mapTypeButton,
            final MapControlList mapCoverOptions,
            final PrateTypeView prateType,
            final LegendView legend,
            final LinearProgressIndicator loadingProgressBar,
            final AppCompatTextView reloadMapDataButton,
            final TimelineView timeline,
            final LinearLayout error,
            final AppCompatTextView tryAgain) {
        this.root = root;
        this.mapView = mapView;
        this.surfaceView = surfaceView;
        this.forecastDetails = forecastDetails;
        this.proWidget = proWidget;
        this.closeMapButton = closeMapButton;
        this.searchMapButton = searchMapButton;
        this.layerTypeButton = layerTypeButton;
        this.layerTypeOptions = layerTypeOptions;
        this.mapTypeButton = mapTypeButton;
        this.mapCoverOptions = mapCoverOptions;
        this.prateType = prateType;
        this.legend = legend;
        this.loadingProgressBar = loadingProgressBar;
        this.reloadMapDataButton = reloadMapDataButton;
        this.timeline = timeline;
        this.error = error;
        this.tryAgain = tryAgain;
    }

    /**
     * The outer ConstraintLayout is the root, not one of the map views.
     */
    @Override
    public final View getRoot() {
        return root;
    }

    /** Finds each view of fragment_map in the inflated root; a missing one is an error. */
    public static MapOverlayBinding bind(View rootView) {
        // Each lookup has its own null check, so bind fails on the first missing view in field
        // order and makes no later lookups; if both mapView and tryAgain are missing, the message
        // names mapView.
        MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, R.id.mapView);
        if (mapView == null) throw missing(rootView, R.id.mapView);
        // A view found under the right id but of another class throws ClassCastException from this
        // cast, not the NullPointerException used for a missing id.
        MapGLTextureView surfaceView = (MapGLTextureView) ViewBindings.findChildViewById(rootView, R.id.surfaceView);
        if (surfaceView == null) throw missing(rootView, R.id.surfaceView);
        ForecastDetailsView forecastDetails = (ForecastDetailsView) ViewBindings.findChildViewById(rootView, R.id.forecastDetails);
        if (forecastDetails == null) throw missing(rootView, R.id.forecastDetails);
        TopScreenProWidget proWidget = (TopScreenProWidget) ViewBindings.findChildViewById(rootView, R.id.proWidget);
        if (proWidget == null) throw missing(rootView, R.id.proWidget);
        AppCompatImageButton closeMapButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.closeMapButton);
        if (closeMapButton == null) throw missing(rootView, R.id.closeMapButton);
        AppCompatImageButton searchMapButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.searchMapButton);
        if (searchMapButton == null) throw missing(rootView, R.id.searchMapButton);
        AppCompatImageButton layerTypeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.layerTypeButton);
        if (layerTypeButton == null) throw missing(rootView, R.id.layerTypeButton);
        // The two MapControlList lookups differ only by id, so an exchanged id would still compile
        // and pass the type check.
        MapControlList layerTypeOptions = (MapControlList) ViewBindings.findChildViewById(rootView, R.id.layerTypeOptions);
        if (layerTypeOptions == null) throw missing(rootView, R.id.layerTypeOptions);
        AppCompatImageButton mapTypeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.mapTypeButton);
        if (mapTypeButton == null) throw missing(rootView, R.id.mapTypeButton);
        MapControlList mapCoverOptions = (MapControlList) ViewBindings.findChildViewById(rootView, R.id.mapCoverOptions);
        if (mapCoverOptions == null) throw missing(rootView, R.id.mapCoverOptions);
        PrateTypeView prateType = (PrateTypeView) ViewBindings.findChildViewById(rootView, R.id.prateType);
        if (prateType == null) throw missing(rootView, R.id.prateType);
        LegendView legend = (LegendView) ViewBindings.findChildViewById(rootView, R.id.legend);
        if (legend == null) throw missing(rootView, R.id.legend);
        LinearProgressIndicator loadingProgressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.loadingProgressBar);
        if (loadingProgressBar == null) throw missing(rootView, R.id.loadingProgressBar);
        AppCompatTextView reloadMapDataButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.reloadMapDataButton);
        if (reloadMapDataButton == null) throw missing(rootView, R.id.reloadMapDataButton);
        TimelineView timeline = (TimelineView) ViewBindings.findChildViewById(rootView, R.id.timeline);
        if (timeline == null) throw missing(rootView, R.id.timeline);
        LinearLayout error = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.error);
        if (error == null) throw missing(rootView, R.id.error);
        AppCompatTextView tryAgain = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tryAgain);
        if (tryAgain == null) throw missing(rootView, R.id.tryAgain);
        // The root is cast, not looked up, so rootView must be the ConstraintLayout at the top of
        // the layout and not a parent of it; the arguments follow the constructor's order.
        return new MapOverlayBinding((ConstraintLayout) rootView, mapView, surfaceView, forecastDetails, proWidget, closeMapButton, searchMapButton, layerTypeButton, layerTypeOptions, mapTypeButton, mapCoverOptions, prateType, legend, loadingProgressBar, reloadMapDataButton, timeline, error, tryAgain);
    }

    /**
     * Returns the exception for the caller to throw; getResourceName turns the int id into its
     * package:type/entry name for the message and throws Resources.NotFoundException for an id it
     * cannot resolve.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
