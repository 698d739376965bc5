package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.sytalia.windylite.ui.map.legend.LegendView;
import co.sytalia.windylite.ui.map.standalone.controls.MapControlList;
import co.sytalia.windylite.ui.map.standalone.controls.prate.mode.PrateTypeView;
import co.sytalia.windylite.ui.map.standalone.details.ForecastDetailsView;
import co.sytalia.windylite.ui.map.standalone.timeline.view.TimelineView;
import co.sytalia.windylite.ui.pro.widgets.TopScreenProWidget;

import com.cynovik.weather.R;
import com.google.android.play.core.appupdate.c_2;
import com.google.android.gms.maps.MapView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import cynovik.map.gl.base.MapGLTextureView;

/**
 * Holds the full-screen map views: the map, its GL overlay, controls, the timeline and the details
 * panel.
 */
public final class MapOverlayBinding implements e2.a_2 {
    public final ConstraintLayout root;
    public final AppCompatImageButton closeMapButton;
    public final ConstraintLayout error;
    public final ForecastDetailsView forecastDetails;
    public final AppCompatImageButton layerTypeButton;
    public final MapControlList layerTypeOptions;
    public final LegendView legend;
    public final LinearProgressIndicator loadingProgressBar;
    public final MapControlList mapCoverOptions;
    public final AppCompatImageButton mapTypeButton;
    public final MapView mapView;
    public final PrateTypeView prateType;
    public final TopScreenProWidget proWidget;
    public final AppCompatTextView reloadMapDataButton;
    public final AppCompatImageButton searchMapButton;
    public final MapGLTextureView surfaceView;
    public final TimelineView timeline;
    public final AppCompatTextView tryAgain;

    /**
     * Argument order must match the field order. There are two MapControlList arguments and four
     * AppCompatImageButton arguments that differ only by position, so a swap compiles without
     * error but wires controls to the wrong views.
     */
    public MapOverlayBinding(
            final ConstraintLayout root,
            final AppCompatImageButton closeMapButton,
            final ConstraintLayout error,
            final ForecastDetailsView forecastDetails,
            final AppCompatImageButton layerTypeButton,
            final MapControlList layerTypeOptions,
            final LegendView legend,
            final LinearProgressIndicator loadingProgressBar,
            final MapControlList mapCoverOptions,
            final AppCompatImageButton mapTypeButton,
            final MapView mapView,
            final PrateTypeView prateType,
            final TopScreenProWidget proWidget,
            final AppCompatTextView reloadMapDataButton,
            final AppCompatImageButton searchMapButton,
            final MapGLTextureView surfaceView,
            final TimelineView timeline,
            final AppCompatTextView tryAgain) {
        this.root = root;
        this.closeMapButton = closeMapButton;
        this.error = error;
        this.forecastDetails = forecastDetails;
        this.layerTypeButton = layerTypeButton;
        this.layerTypeOptions = layerTypeOptions;
        this.legend = legend;
        this.loadingProgressBar = loadingProgressBar;
        this.mapCoverOptions = mapCoverOptions;
        this.mapTypeButton = mapTypeButton;
        this.mapView = mapView;
        this.prateType = prateType;
        this.proWidget = proWidget;
        this.reloadMapDataButton = reloadMapDataButton;
        this.searchMapButton = searchMapButton;
        this.surfaceView = surfaceView;
        this.timeline = timeline;
        this.tryAgain = tryAgain;
    }

    /**
     * The outer ConstraintLayout is the root, not the error layout or one of the map views.
     */
    @Override
    public final View a() {
        return root;
    }

    /**
     * Every view is required; a missing one fails at once with the name of the first id not found.
     */
    public static MapOverlayBinding bind(final View view) {
        int id;
        missingId:
        {
            id = R.id.closeMapButton;
            final AppCompatImageButton closeMapButton = (AppCompatImageButton) c_2.r(view, id);
            if (closeMapButton == null) {
                break missingId;
            }
            id = R.id.error;
            final ConstraintLayout error = (ConstraintLayout) c_2.r(view, id);
            if (error == null) {
                break missingId;
            }
            id = R.id.forecastDetails;
            final ForecastDetailsView forecastDetails = (ForecastDetailsView) c_2.r(view, id);
            if (forecastDetails == null) {
                break missingId;
            }
            id = R.id.layerTypeButton;
            final AppCompatImageButton layerTypeButton = (AppCompatImageButton) c_2.r(view, id);
            if (layerTypeButton == null) {
                break missingId;
            }
            id = R.id.layerTypeOptions;
            final MapControlList layerTypeOptions = (MapControlList) c_2.r(view, id);
            if (layerTypeOptions == null) {
                break missingId;
            }
            id = R.id.legend;
            final LegendView legend = (LegendView) c_2.r(view, id);
            if (legend == null) {
                break missingId;
            }
            id = R.id.loadingProgressBar;
            final LinearProgressIndicator loadingProgressBar = (LinearProgressIndicator) c_2.r(view, id);
            if (loadingProgressBar == null) {
                break missingId;
            }
            id = R.id.mapCoverOptions;
            final MapControlList mapCoverOptions = (MapControlList) c_2.r(view, id);
            if (mapCoverOptions == null) {
                break missingId;
            }
            id = R.id.mapTypeButton;
            final AppCompatImageButton mapTypeButton = (AppCompatImageButton) c_2.r(view, id);
            if (mapTypeButton == null) {
                break missingId;
            }
            id = R.id.mapView;
            final MapView mapView = (MapView) c_2.r(view, id);
            if (mapView == null) {
                break missingId;
            }
            id = R.id.prateType;
            final PrateTypeView prateType = (PrateTypeView) c_2.r(view, id);
            if (prateType == null) {
                break missingId;
            }
            id = R.id.proWidget;
            final TopScreenProWidget proWidget = (TopScreenProWidget) c_2.r(view, id);
            if (proWidget == null) {
                break missingId;
            }
            id = R.id.reloadMapDataButton;
            final AppCompatTextView reloadMapDataButton = (AppCompatTextView) c_2.r(view, id);
            if (reloadMapDataButton == null) {
                break missingId;
            }
            id = R.id.searchMapButton;
            final AppCompatImageButton searchMapButton = (AppCompatImageButton) c_2.r(view, id);
            if (searchMapButton == null) {
                break missingId;
            }
            id = R.id.surfaceView;
            final MapGLTextureView surfaceView = (MapGLTextureView) c_2.r(view, id);
            if (surfaceView == null) {
                break missingId;
            }
            id = R.id.timeline;
            final TimelineView timeline = (TimelineView) c_2.r(view, id);
            if (timeline == null) {
                break missingId;
            }
            id = R.id.tryAgain;
            final AppCompatTextView tryAgain = (AppCompatTextView) c_2.r(view, id);
            if (tryAgain == null) {
                break missingId;
            }
            return new MapOverlayBinding((ConstraintLayout) view, closeMapButton, error, forecastDetails,
                    layerTypeButton, layerTypeOptions, legend, loadingProgressBar, mapCoverOptions, mapTypeButton,
                    mapView, prateType, proWidget, reloadMapDataButton, searchMapButton, surfaceView, timeline,
                    tryAgain);
        }
        final String missingName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
