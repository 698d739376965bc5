package app.util.common

import geo.Coordinates
import kotlin.math.pow

// Converts map tile x/y at zoom z to the latitude/longitude of its corner (Web Mercator)
fun tileToLatLng(x: Int, y: Int, z: Int): Coordinates {

    // For example, z=1 gives n=2. x=1 gives longitude 0, y=0 gives about 85.05° north, and y=1
    // gives latitude 0.
    val n: Float = 2.0.pow(z.toDouble())
        .toFloat()
    val lonDeg = x.toFloat() / n * 360.0f - 180.0f
    val latRad = Math.atan(Math.sinh(Math.PI * (1 - 2 * y.toFloat() / n)))
    val latDeg = Math.toDegrees(latRad).toFloat()

    return Coordinates(latDeg, lonDeg)
}
