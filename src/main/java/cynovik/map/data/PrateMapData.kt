/*
 * Turns each pixel's red channel into a value scaled to 0..footer.rmax and stores it in mapValues,
 * keeping the pixel order.
 */
package cynovik.map.data

import android.graphics.Bitmap
import android.graphics.Color

class PrateMapData(
    footer: Footer,    
    leftBitmap: Bitmap,
    rightBitmap: Bitmap,
    
    width: Int,
    height: Int,
    
    colors: IntArray
) : MapData(footer, leftBitmap, rightBitmap, width, height) {
    init {
        // colors must not hold more than width*height pixels, or the loop throws.
        mapValues = FloatArray(width * height)
        // Red 255 maps to rmax; with rmax 51, red 100 gives 100 * 51 / 255 = 20.
        val rScale = footer.rmax / 255f
        val cnt = colors.size
        var color: Int
        var value: Float
        for (i in 0 until cnt) {
            color = colors[i]
            value = (Color.red(color)) * rScale

            mapValues[i] = value
        }
    }
}
