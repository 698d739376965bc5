// Stand-in for android-maps-utils' com.google.maps.android.projection.SphericalMercatorProjection
// (com.google.maps.android): Web Mercator onto a square world [worldWidth] units wide, x east from the
// 180th meridian, y south from the top.
package com.google.maps.android.projection

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.geometry.Point
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.sin

class SphericalMercatorProjection(private val worldWidth: Double) {

    fun toPoint(latLng: LatLng): Point {
        val x = latLng.longitude / 360.0 + 0.5
        val s = sin(Math.toRadians(latLng.latitude))
        val y = 0.5 - ln((1 + s) / (1 - s)) / (4 * PI)
        return Point(x * worldWidth, y * worldWidth)
    }
}
