package co.sytalia.windylite.ui.map.widget

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

/**
 * Registered by MeteoMapView at construction; onMapReady runs once the map is ready.
 */
class MapReadyListener (
    private val mapView : MeteoMapView
        ) : OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        // Stored first so updateMarker below, and later location changes, can reach the map.
        mapView.googleMap = map

        // The card's map takes no gestures and shows no map toolbar.
        map.uiSettings.setAllGesturesEnabled(false)
        map.uiSettings.isMapToolbarEnabled = false

        mapView.radar.addTileOverlay(map)

        // Register the map view as camera idle listener
        map.setOnCameraIdleListener(mapView)

        // Places a marker for a location that was set before the map was ready.
        mapView.updateMarker()
    }
}
