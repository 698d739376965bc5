/*
 * Holds the marker positions and classifies the selected location against them. getMarkerType
 * returns null when nothing is selected and checks the current location before favorites, so a
 * point that is both counts as CurrentLocation.
 */
package co.sytalia.windylite.ui.map.standalone.state

import co.sytalia.windylite.ui.map.standalone.markers.MarkerType
import com.google.android.gms.maps.model.LatLng

data class MarkerState(
    val myLocationMarker: LatLng? = null,
    val favorites: Set<LatLng> = emptySet(),
    val selectedLocation: LatLng? = null,
) {

    fun getMarkerType(): MarkerType? {
        return when {
            selectedLocation == null -> null

            selectedLocation == myLocationMarker -> {
                MarkerType.CurrentLocation
            }

            // Favorites match only on exact coordinate equality, so any rounding difference makes
            // the selection a NewLocation.
            favorites.find {
                it.latitude == selectedLocation.latitude
                        && it.longitude == selectedLocation.longitude
            } != null -> {
                MarkerType.Favorite
            }

            else -> {
                MarkerType.NewLocation
            }
        }
    }
}
