/*
 * Custom view that draws the background bitmap cropped to its own size and reports where two fixed
 * fractions of the bitmap height land in view pixels. Size changes feed the drawer, whose listener
 * turns each new crop into offsets for offsetListener and requests a redraw.
 */
package co.sytalia.windylite.ui.pro.umbrella.background

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class BuyProBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = defaultStyle
) : View(context, attrs, defStyle) {

    private val drawer = BackgroundDrawer(context).apply {
        // Maps bitmap rows at 0.29 and 0.48 of the height through the crop. With source height
        // 2000, src top 111, src height 1778 and view height 1920, the first offset is
        // (580-111)/1778*1920 = 506.
        transformListener = { srcRect, dstRect, sourceWidth, sourceHeight ->
            val baseLineOffset = ((0.29f * sourceHeight - srcRect.top) / srcRect.height().toFloat()
                    * dstRect.height()).toInt()
            val secondBaseLineOffset = ((0.48f * sourceHeight - srcRect.top) / srcRect.height().toFloat() *
                    dstRect.height()).toInt()

            offsetListener?.invoke(baseLineOffset,  secondBaseLineOffset)
            invalidate()
        }
    }
    var offsetListener: ((firstBaseLineOffset: Int, secondLineOffset: Int) -> Unit)? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawer.apply {
            // Both rects start empty, so nothing is drawn until the first crop has been computed.
            if (srcRect.isEmpty || dstRect.isEmpty) return
            canvas.drawBitmap(
                bitmap!!,
                srcRect,
                dstRect,
                null
            )
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        drawer.apply {

            if (!size.updateSize(width, height)) {
                return
            }

            updateSrcDst()
        }
    }

    companion object {
        val defaultStyle = 0
    }
}
