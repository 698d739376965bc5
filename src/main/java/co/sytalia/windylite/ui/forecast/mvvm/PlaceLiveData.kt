package co.sytalia.windylite.ui.forecast.mvvm

import androidx.lifecycle.LiveData
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.repository.location.LocationRepository
import app.forecast.ForecastUtils
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.y_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Resolves a coordinate request to a place and then emits that place, with the request's force
 * flag, each time the place changes. It stays subscribed to the place's changes while it is
 * active.
 */
class PlaceLiveData(
    private val request: LatLngPlaceRequest,
    private val locationRepository: LocationRepository,
    private val realm: y_2,
    private val scope: CoroutineScope
) : LiveData<PlaceForecastRequest>() {

    constructor(
        latLngPlaceRequest: LatLngPlaceRequest,
        realm: y_2,
        scope: CoroutineScope,
        locationRepository: LocationRepository
    ) : this(latLngPlaceRequest, locationRepository, realm, scope)

    private var place: Place? = null

    // Publishes the loaded place together with the force flag of the request
    private val placeListener = RealmChangeListener<Place> { place ->
        value = PlaceForecastRequest(place!!, request.force)
    }

    override fun onActive() {
        update()
    }

    override fun onInactive() {
        unregisterListener()
    }

    /**
     * A nearby local place is used first. Otherwise the place found at the coordinate is stored,
     * then loaded by id. If both lookups return null, nothing is emitted.
     */
    private fun update() {
        scope.launch {
            val existingPlace = findExistingPlace()
            if (existingPlace != null) {
                loadPlace(existingPlace.id)
                return@launch
            }

            val newPlace = findPlace()
            if (newPlace != null) {
                // Stores the newly found place before loading it
                (realm as Realm).executeTransaction { it.insertOrUpdate(newPlace) }
                // The id lookup runs after the commit so that it can find the place just stored.
                loadPlace(newPlace.id)
            }
        }
    }

    private suspend fun findExistingPlace(): Place? = withContext(Dispatchers.IO) {
        locationRepository.findNearestLocalPlace(
            request.latLng.latitude,
            request.latLng.longitude
        )
    }

    private suspend fun findPlace(): Place? = withContext(Dispatchers.IO) {
        locationRepository.findPlaceAt(request.latLng)
    }

    // Replaces the observed place with the query result and listens for its changes
    private fun loadPlace(placeId: String) {
        // Detach from the previously loaded place first, so a replaced query stops reporting into
        // this instance.
        unregisterListener()
        val found = ForecastUtils.findPlaceById(realm as Realm, placeId)
        place = found
        found?.addChangeListener(placeListener)
        // The listener reports only later changes, so the place as it is now is published here.
        found?.let { placeListener.onChange(it) }
    }

    private fun unregisterListener(){
        if (place != null){
            place?.removeChangeListener(placeListener)
        }
    }
}
