// Stand-in for Google Play services' com.google.android.gms.location.LocationCallback (play-services-location):
// receives the fixes of FusedLocationProviderClient.requestLocationUpdates on the looper it was given.
package com.google.android.gms.location

abstract class LocationCallback {
    open fun onLocationResult(result: LocationResult) {}
}
