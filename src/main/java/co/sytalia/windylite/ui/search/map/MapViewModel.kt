/*
 * Turns the shared location manager's flow into LiveData of map coordinates, and looks up a Place
 * for a chosen point through the repository. The lookup result is then published to placeLiveData
 * for the UI to observe.
 */
package co.sytalia.windylite.ui.search.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.sytalia.windylite.location.SharedLocationManager
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.repository.location.LocationRepository
import co.sytalia.windylite.util.location.LocationClient
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MapViewModel(
    val locationRepository: LocationRepository,
    locationClient: LocationClient,
    sharedLocationManager: SharedLocationManager
) : ViewModel() {
    val searchState = MutableLiveData<Any?>()

    // Last known location of the shared location manager, as map coordinates
    val locationLiveData: LiveData<LatLng> = sharedLocationManager.locationUpdates
        .filterNotNull()
        .map { LatLng(it.latitude, it.longitude) }
        .asLiveData()
    /**
     * Holds the Place from whichever loadPlace lookup finished last, or null.
     */
    val placeLiveData = MutableLiveData<Place?>()

    fun loadPlace(latLng: LatLng) {
        // Runs in viewModelScope, so the lookup is cancelled when the ViewModel is cleared. If
        // several calls overlap, the one that finishes last overwrites the others.
        viewModelScope.launch {
            placeLiveData.value = locationRepository.findPlaceAt(latLng)
        }
    }

}
