/*
 * Draws a background image scaled to cover the whole view and centred, then lays a gradient over
 * the full view on top of it. The drawable's bounds are worked out again whenever a new drawable
 * is set or `onSizeChanged` sees `size.updateSize` return true, so `onDraw` only has to paint.
 * Nothing is drawn, not even the gradient, until a drawable is set, and fading works by lowering
 * the view's alpha.
 */
package co.sytalia.windylite.ui.forecast.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import co.sytalia.windylite.util.Size
import co.sytalia.windylite.util.ViewUtils
import co.sytalia.windylite.util.clamp
import com.cynovik.weather.R
import fade.Fadeable
import kotlin.math.max

class MainScreenBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Fadeable {

    private val size = Size(0, 0)
    private val gradientDrawable = ViewUtils.getDrawableCompat(context, R.drawable.gradient_drawable)

    override fun setFade(fade: Float) {
        // A fade of 0 shows the view fully and a fade of 1 or more hides it; for example, a fade
        // of 0.3 gives an alpha of 0.7.
        alpha = clamp(1.0f - fade, 0.0f, 1.0f)
    }

    var drawable: Drawable? = null
        set(value) {
            field = value
            updateBounds()
        }

    // Scales the drawable to cover the whole view, keeping it centered
    fun updateBounds() {
        // Before the first layout the size is 0x0, so there is nothing to fit yet, and
        // `onSizeChanged` calls this again once a real size arrives.
        if (size.width == 0 && size.height == 0) return
        val drawable = drawable ?: return
        val xScale = size.width.toFloat().div(drawable.intrinsicWidth.toFloat())
        val yScale = size.height.toFloat().div(drawable.intrinsicHeight.toFloat())
        // Taking the larger scale makes the image cover the view and crop on the other axis; for
        // example, a 1080x1920 view with a 1000x1000 image gives a scale of 1.92, a 1920x1920
        // image and bounds of (-420, 0, 1500, 1920).
        val scale = max(xScale, yScale)
        val scaledWidth = drawable.intrinsicWidth.times(scale).toInt()
        val scaledHeight = drawable.intrinsicHeight.times(scale).toInt()

        val xOffset = size.width.minus(scaledWidth).div(2)
        val yOffset = size.height.minus(scaledHeight).div(2)
        drawable.bounds.set(
            xOffset,
            yOffset,
            size.width - xOffset,
            size.height - yOffset
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawable?.let {
            // The gradient is painted after the image so it sits on top, and its bounds are reset
            // to the view's current size on each draw.
            it.draw(canvas)
            gradientDrawable?.apply {
                bounds.set(0, 0, width, height)
                draw(canvas)
            }
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (size.updateSize(w, h)) {
            updateBounds()
        }
    }
}
