// Stand-in for Google Maps' com.google.android.gms.maps.Projection (play-services-maps): turns places into points of
// the map view and back, for the camera at the time it was taken (a snapshot, as the real one). Web Mercator: the
// world is 256 dp wide at zoom 0 and doubles with each zoom level; the camera target is the view's centre.
package com.google.android.gms.maps

import android.graphics.Point
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sinh

class Projection internal constructor(
    camera: CameraPosition,
    private val width: Int,
    private val height: Int,
    density: Float
) {
    private val worldSize = 256.0 * density * 2.0.pow(camera.zoom.toDouble())
    private val centerX = worldX(camera.target)
    private val centerY = worldY(camera.target)

    fun toScreenLocation(location: LatLng): Point {
        var dx = worldX(location) - centerX
        // The nearer of the world's copies east and west.
        if (dx > worldSize / 2) dx -= worldSize
        if (dx < -worldSize / 2) dx += worldSize
        val dy = worldY(location) - centerY
        return Point((width / 2.0 + dx).roundToInt(), (height / 2.0 + dy).roundToInt())
    }

    fun fromScreenLocation(point: Point): LatLng {
        val x = centerX + point.x - width / 2.0
        val y = (centerY + point.y - height / 2.0).coerceIn(0.0, worldSize)
        val longitude = x / worldSize * 360.0 - 180.0
        val latitude = Math.toDegrees(atan(sinh(PI * (1 - 2 * y / worldSize))))
        return LatLng(latitude, longitude)
    }

    val visibleRegion: VisibleRegion
        get() {
            val nearLeft = fromScreenLocation(Point(0, height))
            val nearRight = fromScreenLocation(Point(width, height))
            val farLeft = fromScreenLocation(Point(0, 0))
            val farRight = fromScreenLocation(Point(width, 0))
            val bounds = if (width >= worldSize) {
                LatLngBounds(LatLng(nearLeft.latitude, -180.0), LatLng(farRight.latitude, 179.99999999))
            } else {
                LatLngBounds(LatLng(nearLeft.latitude, nearLeft.longitude), LatLng(farRight.latitude, farRight.longitude))
            }
            return VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds)
        }

    private fun worldX(location: LatLng): Double = (location.longitude + 180.0) / 360.0 * worldSize

    private fun worldY(location: LatLng): Double {
        val s = sin(Math.toRadians(location.latitude)).coerceIn(-0.9999, 0.9999)
        return (0.5 - ln((1 + s) / (1 - s)) / (4 * PI)) * worldSize
    }
}
