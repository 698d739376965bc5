/*
 * Shows a small Google map, with gestures turned off, carrying a radar tile overlay and one marker
 * at location. The map arrives asynchronously through MapReadyListener, which stores it, adds the
 * overlay and calls updateMarker. The location setter also calls updateMarker, so the marker
 * appears on whichever of the two happens last. Drawing of the children is wrapped by a Rounder
 * set up with a corner-radius dimension.
 */
package co.sytalia.windylite.ui.map.widget

import android.app.Application
import android.content.Context
import android.graphics.Canvas
import co.sytalia.windylite.ui.map.radar.RadarTileOverlay
import co.sytalia.windylite.ui.map.standalone.MapDataResult
import co.sytalia.windylite.ui.map.standalone.RadarMapDataResult
import co.sytalia.windylite.util.ViewUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.cynovik.weather.R
import drawing.Rounder

class MeteoMapView (
        context: Context
    ) : MapView(context), GoogleMap.OnCameraIdleListener {

    var googleMap: GoogleMap? = null

    var location: LatLng? = null
        set(value) {
            field = value
            updateMarker()
        }

    var marker: Marker? = null

    val radar = RadarTileOverlay(context.applicationContext as Application)

    /**
     * Only a RadarMapDataResult pushes data into the overlay; any other value is just stored.
     */
    var mapData: MapDataResult? = null
        set(value) {
            field = value
            when (value) {
                is RadarMapDataResult -> {
                    radar.setMapData(value.mapData)
                }
            }
        }

    private val rounder by lazy { Rounder().apply {
        radius = ViewUtils.getDimension(context, R.dimen.prate_map_corner_radius)
    } }

    init {
        getMapAsync(MapReadyListener(this))
    }

    override fun onCameraIdle() {
    }

    /**
     * Does nothing until both location and the map exist. Each call recenters at zoom 6 and
     * replaces the previous marker, so repeated calls leave a single marker.
     */
    fun updateMarker() {
        val location = this.location
        val googleMap = this.googleMap
        if (location != null && googleMap != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 6f))
            marker?.remove()
            val markerOptions = MarkerOptions()
            // An anchor of (0.5, 1) puts the icon's bottom center on the position, like a pin tip.
            markerOptions.anchor(0.5f, 1f)
            // Marker icon from a drawable resource
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker))
            markerOptions.position(location)
            marker = googleMap.addMarker(markerOptions)
        }
    }

    private val bounds : VisibleRegion? get() {
        return googleMap?.projection?.visibleRegion
    }

    override fun dispatchDraw(canvas: Canvas) {
        rounder.beforeDraw(canvas, width, height)
        super.dispatchDraw(canvas)
        rounder.afterDraw(canvas)
    }
}
