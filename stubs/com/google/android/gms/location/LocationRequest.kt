// Stand-in for Google Play services' com.google.android.gms.location.LocationRequest (play-services-location): how
// often and how precisely FusedLocationProviderClient asks Android's LocationManager for fixes.
package com.google.android.gms.location

class LocationRequest {
    var priority: Int = PRIORITY_BALANCED_POWER_ACCURACY
    var interval: Long = 3_600_000L
    var fastestInterval: Long = 600_000L
    var maxWaitTime: Long = 0L
    var smallestDisplacement: Float = 0f
    var numUpdates: Int = Int.MAX_VALUE

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102

        @JvmStatic
        fun create(): LocationRequest = LocationRequest()
    }
}
