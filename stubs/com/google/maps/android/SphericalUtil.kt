// Stand-in for android-maps-utils' com.google.maps.android.SphericalUtil (com.google.maps.android), whose AAR needs
// the real play-services-maps: great-circle geometry on a sphere of the Earth's mean radius.
package com.google.maps.android

import com.google.android.gms.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object SphericalUtil {

    private const val EARTH_RADIUS = 6371009.0

    /** Metres between [from] and [to] along the great circle (haversine). */
    @JvmStatic
    fun computeDistanceBetween(from: LatLng, to: LatLng): Double {
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val dLat = lat2 - lat1
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val h = sin(dLat / 2).let { it * it } + cos(lat1) * cos(lat2) * sin(dLng / 2).let { it * it }
        return 2 * EARTH_RADIUS * asin(sqrt(h).coerceAtMost(1.0))
    }
}
