// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderClient
// (play-services-location). The fused provider is a Play services host that isn't here: the device location comes
// from Android's LocationManager (under Robolectric, as ShadowLocationManager sets it): the last known location is
// the newest of the GPS and network providers' last fixes, and location updates are those providers' updates.
package com.google.android.gms.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FusedLocationProviderClient internal constructor(context: Context) {

    private val context = context.applicationContext ?: context
    private val locationManager = this.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<LocationCallback, LocationListener>()

    val lastLocation: Task<Location?>
        get() {
            checkPermission()?.let { return Tasks.forException(it) }
            val newest = PROVIDERS
                .filter { it in locationManager.allProviders }
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
            return Tasks.forResult(newest)
        }

    /**
     * Hands each fix of the providers the request's priority calls for (GPS and network for high accuracy, else
     * network, or GPS without one) to [callback] on [looper], starting with the last known location, until
     * numUpdates fixes have been given or removeLocationUpdates is called.
     */
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void?> {
        checkPermission()?.let { return Tasks.forException(it) }
        removeListener(callback)
        val available = locationManager.allProviders
        val providers = if (request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            PROVIDERS.filter { it in available }
        } else {
            listOf(LocationManager.NETWORK_PROVIDER).filter { it in available }
                .ifEmpty { listOf(LocationManager.GPS_PROVIDER).filter { it in available } }
        }
        val listener = object : LocationListener {
            var delivered = 0

            override fun onLocationChanged(location: Location) {
                if (listeners[callback] !== this) return
                callback.onLocationResult(LocationResult(listOf(location)))
                if (++delivered >= request.numUpdates) {
                    removeListener(callback)
                }
            }
        }
        val callbackLooper = looper ?: Looper.myLooper() ?: Looper.getMainLooper()
        listeners[callback] = listener
        for (provider in providers) {
            locationManager.requestLocationUpdates(
                provider, request.interval, request.smallestDisplacement, listener, callbackLooper
            )
        }
        providers.mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let { last ->
            android.os.Handler(callbackLooper).post { listener.onLocationChanged(last) }
        }
        return Tasks.forResult(null)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> {
        removeListener(callback)
        return Tasks.forResult(null)
    }

    private fun removeListener(callback: LocationCallback) {
        listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
    }

    private fun checkPermission(): SecurityException? {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        return if (granted) null else SecurityException(
            "Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission to perform any location operations."
        )
    }

    private companion object {
        val PROVIDERS = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
    }
}
