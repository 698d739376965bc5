/*
 * Exposes a single shared stream of device location fixes from the fused location provider. When
 * the first collector arrives, the callbackFlow registers a callback on the main looper. When
 * sharing stops, awaitClose unregisters it, and locatingState reports whether updates are
 * currently registered. Because of shareIn with WhileSubscribed, concurrent collectors share one
 * registration instead of each requesting updates.
 */
package co.sytalia.windylite.location

import android.Manifest
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import co.sytalia.windylite.util.ViewHelpers
import debugging.DebugSettings
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn

class SharedLocationManager(
    val context: Context,
    val debug: DebugSettings
) {
    /**
     * Set to true only after permissions pass, and back to false in awaitClose, so it stays false
     * if the flow ends early.
     */
    val locatingState = MutableStateFlow(false)
    val locationClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * High accuracy, at most one fix per second, and only after about 20 metres of movement.
     */
    val locationRequest = LocationRequest.create().apply {
        interval = TimeUnit.SECONDS.toMillis(1)
        smallestDisplacement = 20f
        fastestInterval = TimeUnit.SECONDS.toMillis(1)
        maxWaitTime = TimeUnit.SECONDS.toMillis(1)
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    val locationUpdates = callbackFlow<Location> {
        val locationCallback = ChannelLocationCallback(this)

        // Both location permissions are required; without them the flow just ends
        if (!ViewHelpers.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
            !ViewHelpers.isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            debug.log("No permissions")
            // callbackFlow throws if its block returns while the channel is still open and
            // awaitClose was never reached, so the channel is closed before returning.
            channel.close()
            return@callbackFlow
        }

        debug.log("Starting location updates")
        locatingState.value = true

        locationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        ).addOnFailureListener(LocationFailureListener(this))

        awaitClose {
            debug.log("Stopping location updates")
            locatingState.value = false
            locationClient.removeLocationUpdates(locationCallback)
        }
    }.shareIn(GlobalScope, SharingStarted.WhileSubscribed()).distinctUntilChanged { old, new ->
        old.latitude == new.latitude && new.longitude == old.longitude
    }
}
