package cynovik.map.gl.base

import android.graphics.Point

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import maps.MapProjection

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * Helper class to speed up screen coordinates to LatLng transitions.
 */
class FastMapProjection @JvmOverloads constructor(
    projection: MapProjection? = null,
    width: Int = 0,
    height: Int = 0
) {

    companion object {
        /**
         * Number of screen rows whose latitude is cached, so the screen height is split into
         * gridSize - 1 intervals.
         */
        private const val gridSize = 10
    }

    private var width = 0
    private var height = 0
    private var gridHeight = 0.0
    private var lonLeft = 0.0
    private var lonRight = 0.0
    private val latCache = DoubleArray(gridSize)
    private val tmpPoint: Point
    private var projection: MapProjection? = null
    private var bb: LatLngBounds? = null

    init {
        tmpPoint = Point()
        update(projection, width, height)
    }

    fun bb(): LatLngBounds? {
        return bb
    }

    fun projection(): MapProjection? {
        return projection
    }

    /**
     * Converts a screen point to a location on the map.
     *
     * @param x x coordinate
     * @param y y coordinate
     * @param latlon a [DoubleArray] of two elements filled with lat/lon
     */
    fun pointToLatLon(x: Int, y: Int, latlon: DoubleArray) {
        // Until update() has run with a non-zero size, latlon is left untouched.
        if (width == 0 || height == 0) return

        // When the view crosses the antimeridian, the right edge has a smaller longitude than the
        // left. Adding 360 keeps the interpolation going east, and the field stays shifted until
        // the next update.
        if (lonRight < lonLeft) {
            lonRight += 360.0
        }

        val doubleY = y.toDouble()
        // floor and ceil pick the two cached rows around y, clamped to 0..gridSize-1. A y outside
        // the screen therefore takes the edge row's latitude and is not extrapolated.
        val topPos = min(gridSize - 1, max(0, floor(doubleY / gridHeight).toInt()))
        val bottomPos = min(gridSize - 1, max(0, ceil(doubleY / gridHeight).toInt()))

        val lat = if (topPos == bottomPos) {
            latCache[bottomPos]
        } else {
            val topLat = latCache[topPos]
            val bottomLat = latCache[bottomPos]
            // Example: height 900 gives gridHeight 100. For y = 250 this uses rows 2 and 3 with f
            // = 0.5.
            linearInterpolation(topLat, bottomLat, (doubleY - topPos * gridHeight) / gridHeight)
        }

        // Longitude is treated as linear in x across the full width, then wrapped back into
        // -180..180.
        var lng = linearInterpolation(lonLeft, lonRight, x / width.toDouble())
        if (lng > 180) lng -= 360.0
        else if (lng < -180) lng += 360.0

        latlon[0] = lat
        latlon[1] = lng
    }

    fun toScreenLocation(latLng: LatLng?): Point? {
        return projection?.toScreenLocation(latLng!!)
    }

    fun update(projection: MapProjection?, width: Int, height: Int) {
        // A null projection keeps all previously cached state.
        if (projection == null) return
        this.projection = projection
        this.width = width
        this.height = height
        try {
            val bnds: LatLngBounds = projection.visibleRegion.latLngBounds
            bb = LatLngBounds(bnds.southwest, bnds.northeast)
        } catch(e: IllegalStateException) {
            throw IllegalStateException(e.toString())
        }

        if (this.width != 0 && this.height != 0) {
            // Dividing by gridSize - 1 puts the last row exactly on the bottom edge.
            this.gridHeight = this.height / (gridSize - 1.0)

            for (i in 0 until gridSize) {
                val tmpY = (this.gridHeight * i).toInt()
                // Row 0 samples the left edge to get lonLeft. Every later row samples the right
                // edge, so lonRight ends as the bottom-right longitude. Latitude is taken from
                // whichever edge was sampled, which assumes it is constant along a row.
                val tmpLatLng: LatLng = when (i) {
                    0 -> {
                        tmpPoint.set(0, tmpY)
                        projection.fromScreenLocation(tmpPoint).also {
                            lonLeft = it.longitude
                        }
                    }
                    else -> {
                        tmpPoint.set(width, tmpY)
                        projection.fromScreenLocation(tmpPoint).also {
                            lonRight = it.longitude
                        }
                    }
                }

                latCache[i] = tmpLatLng.latitude
            }
        }
    }

    /**
     * Helper method for linear interpolate value1 & value2 based on mixer.
     * Returned value will be value1 if f = 0.0 and value2 if f = 1.0.
     *
     * @param value1 first value
     * @param value2 second value
     * @param f mixer for interpolation
     * @return Linear interpolated value between value1 & value2 based on mixer.
     */
    private fun linearInterpolation(value1: Double, value2: Double, f: Double): Double {
        return value1 + (value2 - value1) * f
    }
}
