/*
 * Builds a list of map markers from one fixed MarkerState whenever this LiveData gains an active
 * observer. Favorites come first, then the current location, then the selected location. Work runs
 * in the given scope and is cancelled when observers leave.
 */
package co.sytalia.windylite.ui.map.standalone.markers

import androidx.lifecycle.MutableLiveData
import co.sytalia.windylite.ui.map.standalone.state.MarkerState
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import cache.MarkerCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MarkersLiveData(private val markerState: MarkerState,
                      private val markerCache: MarkerCache,
                      private val scope: CoroutineScope): MutableLiveData<List<MapMarkerOptions>>() {

    private var updateJob: Job? = null

    private fun createMarker(lng: LatLng, type: MarkerType) : MapMarkerOptions {
        val icon = markerCache.iconFor(type)
        // Anchor (0.5, 1.0) places the icon's bottom centre on the coordinate, so its tip marks
        // the spot.
        val markerOptions = MarkerOptions()
            .anchor(0.5f, 1.0f)
            .position(lng)
            .icon(icon.bitmapDescriptor)

        return MapMarkerOptions(markerOptions, icon.size, lng.latitude, lng.longitude, type)
    }

    override fun onActive() {
        super.onActive()

        updateJob = scope.launch {
            val markers = mutableListOf<MapMarkerOptions>()

            for (favoriteLatLng in markerState.favorites) {
                markers.add(createMarker(favoriteLatLng, MarkerType.Favorite))
            }

            markerState.myLocationMarker?.let {
                markers.add(createMarker(it, MarkerType.CurrentLocation))
            }

            // The selected location is shown only when the state reports NewLocation; otherwise it
            // is skipped even if set.
            if (markerState.getMarkerType() == MarkerType.NewLocation) {
                markerState.selectedLocation?.let {
                    markers.add(createMarker(it, MarkerType.NewLocation))
                }
            }

            // postValue hands the list to the main thread whatever dispatcher the scope uses.
            postValue(markers)
        }
    }

    override fun onInactive() {
        // Cancels the build started in onActive once the last observer leaves.
        updateJob?.cancel()
        super.onInactive()
    }

}
