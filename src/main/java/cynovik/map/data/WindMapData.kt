/*
 * Decodes each pixel into a speed from its red channel and an angle from its green channel, scaled
 * by footer.rmax and gmax, then derives vector components from them via SinCosTable. Point queries
 * go through getItemIndex, which turns lat/lon into a row-major cell index. Every accessor returns
 * negative infinity for points outside the map.
 */
package cynovik.map.data

import android.graphics.Bitmap
import android.graphics.Color
import cynovik.map.util.SinCosTable
import kotlin.math.abs

class WindMapData(
    footer: Footer,
    leftBitmap: Bitmap,
    rightBitmap: Bitmap,
    width: Int,
    height: Int,
    colors: IntArray,
) : MapData(footer, leftBitmap, rightBitmap, width, height) {

    /**
     * Parallel per-cell arrays, indexed the same way as mapValues.
     */
    private val ugrds = FloatArray(width * height)
    private val vgrds = FloatArray(width * height)
    private val directions = FloatArray(width * height)

    init {
        mapValues = FloatArray(width * height)
        val rScale = footer.rmax / 255f
        val gScale = footer.gmax / 255f
        val cnt = colors.size
        var color: Int
        var speed: Float
        var angle: Float
        var ugrd: Float
        var vgrd: Float
        for (i in 0 until cnt) {
            color = colors[i]
            val r = Color.red(color)
            val g = Color.green(color)
            speed = r * rScale
            angle = g * gScale
            ugrd = -speed * SinCosTable.tableCos(angle)
            vgrd = -speed * SinCosTable.tableSin(angle)

            mapValues[i] = speed
            // Stored with its sign flipped.
            directions[i] = -angle
            ugrds[i] = vgrd
            vgrds[i] = ugrd
        }
    }

    fun getItemIndex(lat: Double, lng: Double): Int {
        var longitude = lng
        // Normalize into (-180, 180]
        if (longitude <= -180.0) longitude += 360.0
        if (longitude > 180.0) longitude -= 360.0
        // After normalizing, this applies the same westward snapping as colIndex: to left or to 0.
        if (longitude < left && longitude > -180f) {
            longitude =
                if (abs(longitude - left) < abs(longitude - -180)) left.toDouble() else 0.0
        }

        // Int.MIN_VALUE marks a point outside the map, and each accessor checks for it before
        // indexing.
        if (lat < bottom || lat > top || longitude > right || longitude < left) return Int.MIN_VALUE
        val dLat = (top - lat).toFloat()
        val dLon = (longitude - left).toFloat()
        val y = (dLat / (top - bottom) * height).toInt()
        val x = (dLon / (right - left) * width).toInt()
        // With top 90, bottom -90, height 180, left -180, right 180 and width 360, lat 0 and lng 0
        // give y 90 and x 180, so the index is 90 * 360 + 180 = 32580.
        return y * width + x
    }

    fun speed(lat: Double, lon: Double): Float {
        val index: Int = getItemIndex(lat, lon)
        if (index == Int.MIN_VALUE) return Float.NEGATIVE_INFINITY
        return mapValues[index]
    }

    fun vgrd(lat: Double, lon: Double): Float {
        val index: Int = getItemIndex(lat, lon)
        if (index == Int.MIN_VALUE) return Float.NEGATIVE_INFINITY
        return vgrds[index]
    }

    fun ugrd(lat: Double, lon: Double): Float {
        val index: Int = getItemIndex(lat, lon)
        if (index == Int.MIN_VALUE) return Float.NEGATIVE_INFINITY
        return ugrds[index]
    }

    fun direction(lat: Double, lon: Double): Float {
        val index: Int = getItemIndex(lat, lon)
        if (index == Int.MIN_VALUE) return Float.NEGATIVE_INFINITY
        return directions[index]
    }

    /**
     * Exposes the speed grid array itself.
     */
    val speed get() = mapValues
}
