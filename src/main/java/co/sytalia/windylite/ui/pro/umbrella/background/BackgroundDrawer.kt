/*
 * Decodes a background drawable off the main thread and computes a center-crop mapping so the
 * image covers a target size. Once the bitmap is decoded, updateSrcDst runs; callers also invoke
 * it after the size changes. Each computation fills srcRect and dstRect in place and passes them,
 * with the bitmap dimensions, to transformListener. All writes to these fields happen in
 * coroutines on the main dispatcher.
 */
package co.sytalia.windylite.ui.pro.umbrella.background

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import co.sytalia.windylite.R
import co.sytalia.windylite.util.Size
import co.sytalia.windylite.util.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max

/**
 * Loads the background image and computes the source and destination rectangles
 * used to draw it so that it covers the current size.
 * */
internal class BackgroundDrawer(
    context: Context
) {

    val srcRect: Rect = Rect()
    val dstRect: Rect = Rect()
    val size: Size = Size(0, 0)

    var bitmap: Bitmap? = null
    var transformListener: ((Rect, Rect, Int, Int) -> Unit)? = null

    init {
        loadBackgroundBitmap(context.resources)
    }

    private fun loadBackgroundBitmap(resources: Resources) {
        // Decoding runs on the IO dispatcher, while the assignment and the rect update resume on
        // the main dispatcher.
        GlobalScope.launch(Dispatchers.Main) {
            bitmap = withContext(Dispatchers.IO) {
                ViewUtils.decodeBitmap(
                    resources,
                    R.drawable.bg_buy_pro
                )
            }
            updateSrcDst()
        }
    }

    fun updateSrcDst() {
        GlobalScope.launch(Dispatchers.Main) {
            val currentBitmap = bitmap ?: return@launch
            // Only a size with both sides zero is skipped; a zero on one side alone still
            // proceeds.
            if (size.width == 0 && size.height == 0) {
                return@launch
            }

            val sourceWidth = currentBitmap.width
            val sourceHeight = currentBitmap.height
            val targetWidth = size.width
            val targetHeight = size.height

            dstRect.set(0, 0, targetWidth, targetHeight)

            // The larger ratio makes the scaled bitmap cover both sides. For example, 1000x2000
            // into 1080x1920 gives scale 1.08, clip height 2160, dy 111 and a source rect of
            // (0,111,1000,1889).
            val scale = max(
                targetWidth / sourceWidth.toFloat(),
                targetHeight / sourceHeight.toFloat()
            )
            val clipWidth = (sourceWidth * scale).toInt()
            val clipHeight = (sourceHeight * scale).toInt()
            val dx = ((clipWidth - targetWidth) / 2 / scale).toInt()
            val dy = ((clipHeight - targetHeight) / 2 / scale).toInt()
            srcRect.set(
                dx,
                dy,
                sourceWidth - dx,
                sourceHeight - dy,
            )

            transformListener?.invoke(srcRect, dstRect, sourceWidth, sourceHeight)
        }
    }
}
