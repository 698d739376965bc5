package co.sytalia.windylite.ui.map.widget

import android.os.RemoteException
import com.google.android.gms.maps.model.RuntimeRemoteException
import ib.n_2
import kb.e0_2
import kb.m_2
import kb.o_2
import lb.k_2

/**
 * Registered by MeteoMapView at construction; d runs once the map is ready.
 */
class MapReadyListener (
    private val mapView : MeteoMapView
        ) : o_2 {

    override fun d(map: m_2) {
        // Stored first so updateMarker below, and later location changes, can reach the map.
        mapView.googleMap = map

        // Turn off two UI settings flags through the settings delegate
        var uiSettings = map.f()
        try {
            val delegate: eb.a_2 = uiSettings.b as k_2
            val parcel = delegate.Q()
            n_2.a
            parcel.writeInt(0)
            delegate.T(8, parcel)
        } catch (e: RemoteException) {
            // A RemoteException is rethrown unchecked, so a failure stops the rest of this setup.
            throw RuntimeRemoteException(e)
        }
        // Settings fetched again for the second flag, and each write gets its own parcel.
        uiSettings = map.f()
        try {
            val delegate: eb.a_2 = uiSettings.b as k_2
            val parcel = delegate.Q()
            parcel.writeInt(0)
            delegate.T(18, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        mapView.radar.addTileOverlay(map)

        // Register the map view as camera idle listener
        val mapDelegate: eb.a_2 = map.a
        try {
            val cameraIdleListener = e0_2(mapView)
            val parcel = mapDelegate.Q()
            n_2.d(parcel, cameraIdleListener)
            mapDelegate.T(99, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // Places a marker for a location that was set before the map was ready.
        mapView.updateMarker()
    }
}
