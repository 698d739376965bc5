/*
 * Redraws a bitmap whose rows are spaced evenly in latitude into a square Web Mercator tile. It
 * does this in horizontal strips, each GRID_STEP of the height. getMercatorBitmapFromMapData
 * scales the source, trims rows outside the given latitudes, and records the remaining size with
 * setSrcSize. For each strip, updateProjection then rewrites the shared src and dst rects, and the
 * strip is drawn onto a canvas. setSrcSize must run before updateProjection. tileSize is lowered
 * on memory failure and never reset, so later calls on the same instance keep the smaller size.
 */
package cynovik.map.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.roundToInt
import kotlin.math.tan

class Mercator {
    private val src = Rect()
    private val dst = Rect()
    private var tileSize = TILE_SIZE
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
        isFilterBitmap = true
    }
    private var srcHeight = -1

    private var srcWidth = -1

    private fun setSrcSize(height: Int, width: Int) {
        srcHeight = height
        srcWidth = width
    }

    private fun updateProjection(from: Float, to: Float) {
        // Precondition: both sizes must come from setSrcSize; the initial -1 values fail here.
        if (srcHeight <= 0 || srcWidth <= 0) throw RuntimeException("You need to set srcSize before call getProjectionForStep")
        val srcTop = Math.round(srcHeight * to)
        val srcBottom = Math.round(srcHeight * from)
        val lat1 = BOUNDS.northeast.latitude - BOUNDS_HEIGHT * to
        val lat2 = BOUNDS.northeast.latitude - BOUNDS_HEIGHT * from
        val dstTop = yFromLatitudeOptimized(lat1).roundToInt()
        val dstBottom = yFromLatitudeOptimized(lat2).roundToInt()
        // Indexed assignment calls Rect.set(left, top, right, bottom), so src covers the full
        // width between the two source rows.
        src[0, srcTop, srcWidth] = srcBottom
        dst[0, dstTop, tileSize] = dstBottom
    }

    private fun yFromLatitudeOptimized(lat: Double): Double {
        // Example with tileSize 2048: latitude 0 gives ln(tan(pi/4)) = 0, so y = 1024, the tile's
        // middle; at 85.051129 the log is about pi, so y is about 0.
        return tileSize / PI2 * (Math.PI - ln(tan(Math.PI / 4 + Math.toRadians(lat) / 2)))
    }

    fun getMercatorBitmapFromMapData(sourceBitmap: Bitmap, topVal2: Float, bottomVal2: Float): Bitmap? {
        var bitmap: Bitmap? = null
        var mercatorBitmap: Bitmap? = null
        // halve the tile size until the scaled copy fits in memory
        while (bitmap == null) {
            try {
                bitmap = Bitmap.createScaledBitmap(sourceBitmap, tileSize, tileSize, true)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            } catch (e: OutOfMemoryError) {
                // Halving keeps the loop retrying with smaller copies, and the smaller size also
                // sets the output tile and the dst scale.
                tileSize /= 2
            }
        }
        val h = bitmap.height

        // find pixels defining borderline
        val topPx = abs(topVal2 - BOUNDS.northeast.latitude)
        val bottomPx = abs(bottomVal2 - BOUNDS.southwest.latitude)
        val topHeight = (topPx / BOUNDS_HEIGHT * h).toInt()
        val bottomHeight = (bottomPx / BOUNDS_HEIGHT * h).toInt()
        // The source height excludes the trimmed top and bottom rows, so strip fractions refer
        // only to the kept band.
        setSrcSize(h - topHeight - bottomHeight, bitmap.width)
        try {
            mercatorBitmap = Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            return null
        }
        val canvas = Canvas(mercatorBitmap!!)
        var from = 0f
        var to = GRID_STEP
        while (to <= 1.0f) {
            updateProjection(to, from)
            // Shifts each strip down past the trimmed top rows so it reads from the kept band.
            src.offset(0, topHeight)
            canvas.drawBitmap(bitmap, src, dst, paint)
            // Float steps may stop just short of 1.0, so the last strip is stretched to end
            // exactly at 1.0 and no bottom band is left undrawn.
            if (1.0f - to > 0.0f && 1.0f - to < GRID_STEP) {
                from = to
                to = 1.0f
                continue
            }
            from = to
            to = to + GRID_STEP
        }
        return mercatorBitmap
    }
}
