/*
 * Keeps a MarkerState current from two sources: location updates and Realm change notifications
 * for favorite places. Each source copies the last stored state with only its own field replaced
 * and hands it to publishState, which stores it and forwards it to the listener. startUpdates sets
 * the listener before subscribing, so early updates are not lost.
 */
package co.sytalia.windylite.ui.map.standalone.markers

import co.sytalia.windylite.model.Place
import co.sytalia.windylite.ui.map.standalone.state.MarkerState
import co.sytalia.windylite.dao.PlaceDao
import co.sytalia.windylite.util.location.LocationClient
import com.google.android.gms.maps.model.LatLng
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class MarkerLoader(realm: Realm, val locationClient: LocationClient): RealmChangeListener<RealmResults<Place>>, CoroutineScope {

    /**
     * These results stay live, and Realm calls onChange when the favorites change.
     */
    internal val favorites = PlaceDao(realm).favoritesQuery.findAll()
    internal var listener: MarkerEntryPoint? = null
    internal var job: Job? = null
    internal var markerState: MarkerState = MarkerState()

    fun startUpdates(listener: MarkerEntryPoint) {
        this.listener = listener
        job = launch {
            locationClient.dataStore
                .collect { publishState(markerState.copy(myLocationMarker = it)) }
        }

        favorites.addChangeListener(this)
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun onChange(favorites: RealmResults<Place>) {
        // A set drops favorites that share identical coordinates.
        val latLngSet: MutableSet<LatLng> = mutableSetOf()
        for (place in favorites) {
            latLngSet.add(place.toLatLng())
        }
        publishState(markerState.copy(favorites = latLngSet))
    }

    internal fun publishState(newMarkerState: MarkerState) {
        // Stored first so the next copy builds on this state rather than an older one.
        markerState = newMarkerState

        listener?.onChange(newMarkerState)
    }

}
