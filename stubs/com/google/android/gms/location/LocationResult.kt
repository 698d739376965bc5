// Stand-in for Google Play services' com.google.android.gms.location.LocationResult (play-services-location): the
// fixes of one delivery, oldest first.
package com.google.android.gms.location

import android.location.Location

class LocationResult internal constructor(val locations: List<Location>) {

    val lastLocation: Location?
        get() = locations.lastOrNull()
}
