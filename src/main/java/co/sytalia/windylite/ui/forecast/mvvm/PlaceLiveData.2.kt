package co.sytalia.windylite.ui.forecast.mvvm

import androidx.lifecycle.e0_2

import co.sytalia.windylite.model.Place
import co.sytalia.windylite.repository.location.LocationRepository
import co.sytalia.windylite.util.placeDao

import io.realm.Realm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reports the Place resolved from the request and stays subscribed to its changes while the
 * listener is registered.
 */
class PlaceLiveData(

    private val latLngPlaceRequest : LatLngPlaceRequest,
    private val realm : Realm,
    private val scope: CoroutineScope,
    private val locationRepository: LocationRepository
) : e0_2<Place>()
{

    private var place : Place? = null

    private val listener = ForecastChangeListener(this, DEFAULT_FLAGS)

    override fun g() {

        scope.launch(Dispatchers.Main) {
            var placeId : String?

            if (latLngPlaceRequest.placeId.isEmpty()) {
                // An empty placeId falls back to a coordinate lookup. Nil coordinates leave the id
                // null.
                placeId = null
                if (!latLngPlaceRequest.latLng.isNil) {
                    placeId = locationRepository.getPlaceIdByLatLng(latLngPlaceRequest.latLng)
                }
            }
            else{
                placeId = latLngPlaceRequest.placeId
            }

            // With no id, the current value and listener registration stay unchanged.
            placeId ?: return@launch
            loadPlace(placeId)
        }
    }

    // Replaces the observed place with an async query result and listens for its changes
    private fun loadPlace(placeId: String) {
        // Detach from the previously loaded place first, so a replaced query stops reporting into
        // this instance.
        unregisterListener()
        val placeDao = realm.placeDao()
        val asyncFind = placeDao.findByIdAsync(placeId)
        place = asyncFind
        if(asyncFind != null){
            asyncFind.addChangeListener(listener)
        }
    }

    override fun h() {
        unregisterListener()
    }

    private fun unregisterListener(){
        if (place != null){
            place?.removeChangeListener(listener)
        }
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }

}
