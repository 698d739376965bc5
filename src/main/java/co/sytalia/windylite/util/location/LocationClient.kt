package co.sytalia.windylite.util.location

import android.content.Context
import android.location.LocationManager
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

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    @Volatile
    private var last: LatLng? = null

    /** Every new position while collected; collecting starts the shared updates. */
    fun requestUpdates(): Flow<LatLng> = source.locationUpdates
        .map { LatLng(it.latitude, it.longitude) }
        .onEach { last = it }

    /** The positions for a map's my-location marker. */
    val dataStore: Flow<LatLng>
        get() = requestUpdates()

    /**
     * The last position the updates gave, else the device's newest last known fix; null without
     * either (or without the location permission).
     */
    val lastLocation: LatLng?
        get() = last ?: lastKnown()

    fun lastLocation(): LatLng? = lastLocation

    private fun lastKnown(): LatLng? = try {
        locationManager?.let { manager ->
            listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .filter { it in manager.allProviders }
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
                ?.let { LatLng(it.latitude, it.longitude) }
        }
    } catch (e: SecurityException) {
        null
    }
}
