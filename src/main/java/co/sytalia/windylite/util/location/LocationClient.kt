package co.sytalia.windylite.util.location

import android.content.Context
import co.sytalia.windylite.location.SharedLocationManager
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The device's position as coordinates, from the shared location updates: a flow of each new
 * position while collected, and the last position seen.
 */
class LocationClient(context: Context, val source: SharedLocationManager) {

    @Volatile
    private var last: LatLng? = null

    /** Every new position while collected; collecting starts the shared updates. */
    fun requestUpdates(): Flow<LatLng> = source.locationUpdates
        .map { LatLng(it.latitude, it.longitude) }
        .onEach { last = it }

    /** The positions for a map's my-location marker. */
    val dataStore: Flow<LatLng>
        get() = requestUpdates()

    /** The last position the updates gave, or null before the first. */
    val lastLocation: LatLng?
        get() = last

    fun lastLocation(): LatLng? = last
}
