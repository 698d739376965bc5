/*
 * Turns shared location updates into a stream of the user's country code by reverse geocoding each
 * location. It logs errors and each new value.
 */
package co.sytalia.windylite

import android.content.Context
import android.location.Geocoder
import co.sytalia.windylite.location.SharedLocationManager
import diagnostics.DebugSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.distinctUntilChanged
import java.io.IOException
import java.util.Locale

class UserCountryProvider(
    private val sharedLocationManager: SharedLocationManager,
    val context: Context,
    private val debug: DebugSettings
) {
    fun userCountry(): Flow<String?> {
        val countryCodes = sharedLocationManager.locationUpdates
            .filter { Geocoder.isPresent() }
            .map { location ->
                try {
                    Geocoder(context, Locale.ENGLISH).getFromLocation(
                        location.latitude,
                        location.longitude,
                        1
                    )
                } catch (e: IOException) {
                    // An IOException yields null for that location, so later updates still arrive.
                    debug.logError(e)
                    null
                }
            }
            .catch { debug.logError(it) }
            .map { addresses -> addresses?.firstOrNull()?.countryCode }
        // A null or empty result maps to null. Consecutive fixes in one country emit its code only
        // once.
        return countryCodes.distinctUntilChanged()
            .onEach { debug.log("User country $it") }
    }
}
