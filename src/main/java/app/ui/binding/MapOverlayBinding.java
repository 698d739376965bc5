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

import com.google.android.gms.maps.MapView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import cynovik.map.gl.base.MapGLTextureView;

/**
 * Holds the full-screen map views: the map, its GL overlay, controls, the timeline and the details
 * panel.
 */
public final class MapOverlayBinding implements e2.a_2 {
    public final ConstraintLayout root;
    public final AppCompatImageButton backButton;
    public final ConstraintLayout controlsLayout;
    public final ForecastDetailsView forecastDetails;
    public final AppCompatImageButton closeButton;
    public final MapControlList controlList;
    public final LegendView legend;
    public final LinearProgressIndicator progressIndicator;
    public final MapControlList secondControlList;
    public final AppCompatImageButton zoomButton;
    public final MapView mapView;
    public final PrateTypeView prateType;
    public final TopScreenProWidget proWidget;
    public final AppCompatTextView titleText;
    public final AppCompatImageButton locationButton;
    public final MapGLTextureView glTextureView;
    public final TimelineView timeline;
    public final AppCompatTextView timeText;

    /**
     * Argument order must match the field order. There are two MapControlList arguments and four
     * AppCompatImageButton arguments that differ only by position, so a swap compiles without
     * error but wires controls to the wrong views.
     */
    public MapOverlayBinding(
            final ConstraintLayout root,
            final AppCompatImageButton backButton,
            final ConstraintLayout controlsLayout,
            final ForecastDetailsView forecastDetails,
            final AppCompatImageButton closeButton,
            final MapControlList controlList,
            final LegendView legend,
            final LinearProgressIndicator progressIndicator,
            final MapControlList secondControlList,
            final AppCompatImageButton zoomButton,
            final MapView mapView,
            final PrateTypeView prateType,
            final TopScreenProWidget proWidget,
            final AppCompatTextView titleText,
            final AppCompatImageButton locationButton,
            final MapGLTextureView glTextureView,
            final TimelineView timeline,
            final AppCompatTextView timeText) {
        this.root = root;
        this.backButton = backButton;
        this.controlsLayout = controlsLayout;
        this.forecastDetails = forecastDetails;
        this.closeButton = closeButton;
        this.controlList = controlList;
        this.legend = legend;
        this.progressIndicator = progressIndicator;
        this.secondControlList = secondControlList;
        this.zoomButton = zoomButton;
        this.mapView = mapView;
        this.prateType = prateType;
        this.proWidget = proWidget;
        this.titleText = titleText;
        this.locationButton = locationButton;
        this.glTextureView = glTextureView;
        this.timeline = timeline;
        this.timeText = timeText;
    }

    /**
     * The outer ConstraintLayout is the root, not controlsLayout or one of the map views.
     */
    @Override
    public final View a() {
        return root;
    }
}
