// Stand-in for Google Play services' com.google.android.gms.location.SettingsClient (play-services-location): checks
// Android's LocationManager (under Robolectric, ShadowLocationManager's state). The check passes when location is
// on and each request has an enabled provider (GPS or network for high accuracy, network for the others); else it
// fails with a ResolvableApiException whose resolution opens the device location settings.
package com.google.android.gms.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SettingsClient internal constructor(context: Context) {

    private val context = context.applicationContext ?: context

    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        fun enabled(provider: String) = provider in manager.allProviders && manager.isProviderEnabled(provider)
        val satisfied = manager.isLocationEnabled && request.locationRequests.all {
            if (it.priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
                enabled(LocationManager.GPS_PROVIDER) || enabled(LocationManager.NETWORK_PROVIDER)
            } else {
                enabled(LocationManager.NETWORK_PROVIDER)
            }
        }
        if (satisfied) {
            return Tasks.forResult(LocationSettingsResponse())
        }
        val resolution = PendingIntent.getActivity(
            context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE
        )
        return Tasks.forException(
            ResolvableApiException(Status(CommonStatusCodes.RESOLUTION_REQUIRED, "RESOLUTION_REQUIRED", resolution))
        )
    }
}
