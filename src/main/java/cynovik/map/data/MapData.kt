/*
 * Holds a grid of values covering the lon/lat rectangle given by a Footer, and maps geographic
 * bounds to grid cells. colIndex and rowIndex scale a coordinate linearly across width and height,
 * generateBounds packs the results into a MapDataBounds, and valuesInBounds reads the covered
 * cells from the row-major mapValues array. Subclasses must fill mapValues before any lookup.
 */
package cynovik.map.data

import android.graphics.Bitmap
import com.google.android.gms.maps.model.LatLng
import cynovik.map.data.bounds.ColumnIndex
import cynovik.map.data.bounds.MapDataBounds
import kotlin.math.abs

abstract class MapData(
    val footer: Footer,

    val leftBitmap: Bitmap,
    val rightBitmap: Bitmap,

    val width: Int,
    val height: Int
) {
    val left get() = footer.lon1
    val right get() = footer.lon2
    val bottom get() = footer.lat1
    val top get() = footer.lat2

    val dx get() = footer.dx
    val dy get() = footer.dy

    private fun colIndex(lon: Double): Int {
        var x: Double = lon
        // Longitudes west of the map snap to its left edge or to 0, whichever is closer
        if (x < left && x > -180f) {
            x = if (abs(x - left) < abs(x + 180)) left.toDouble() else 0.0
        }
        // With left -180, right 180 and width 360, lon 0 gives (0 + 180) / 360 * 360 = column 180.
        return ((x - left).toFloat() / (right - left) * width).toInt()
    }
    /**
     * Row 0 is the top edge: with top 90, bottom -90 and height 180, lat 45 gives (90 - 45) / 180
     * * 180 = row 45.
     */
    private fun rowIndex(lat: Double): Int =
        ((top - lat) / (top - bottom) * height).toInt()

    /**
     * Row-major, one entry per cell; it must be assigned in the subclass constructor, or the first
     * access throws.
     */
    lateinit var mapValues: FloatArray
    private fun getValueAt(x: Int, y: Int): Float {
        try {
            // A cell outside the array prints the stack trace and yields 0 instead of propagating.
            return mapValues[y * width + x]
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
        return 0f
    }

    fun generateBounds(northeast: LatLng, southwest: LatLng): MapDataBounds {
        val north = northeast.latitude
        val south = southwest.latitude
        val west = southwest.longitude
        val east = northeast.longitude

        // North maps to the smaller row, so the range runs from top to bottom.
        val rows = IntRange(rowIndex(north), rowIndex(south))

        val cols = ArrayList<ColumnIndex>()
        val eastColIndex = colIndex(east)
        val westColIndex = colIndex(west)
        if (westColIndex <= eastColIndex) {
            cols += ColumnIndex(IntRange(westColIndex, eastColIndex))
        } else {
            // The bounds wrap around the map's edge: split into two column ranges
            val right = IntRange(westColIndex, width - 1)
            val left = IntRange(0, eastColIndex)
            cols += ColumnIndex(right)
            cols += ColumnIndex(left)
        }

        return MapDataBounds(cols, rows)
    }

    suspend fun valuesInBounds(mapDataBounds: MapDataBounds): ArrayList<Float> {
        val toRet = ArrayList<Float>()
        if (mapDataBounds.isEmpty()) {
            // Empty bounds fall back to the whole grid's minimum and maximum, or 0 when mapValues
            // has no entries.
            toRet += mapValues.minOrNull() ?: 0f
            toRet += mapValues.maxOrNull() ?: 0f
        } else {
            for (y in mapDataBounds.rows) {
                for (column in mapDataBounds.cols) {
                    for (x in column.indexes) {
                        toRet += getValueAt(x, y)
                    }
                }
            }
        }
        return toRet
    }

    suspend fun valuesInBounds(northeast: LatLng, southwest: LatLng): ArrayList<Float> {
        return valuesInBounds(generateBounds(northeast, southwest))
    }

}
