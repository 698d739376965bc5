/*
 * Fills its bounds with a single anti-aliased colour, drawn as a rounded rectangle with the same
 * corner radius on both axes. Alpha and colour filter are applied to the one shared Paint.
 */
package app.ui.views

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundRectColorDrawable(color: Int, private val radius: Float) : Drawable() {
    private val paint: Paint

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        paint.style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        // Bounds are read on every draw, so the shape follows later setBounds calls.
        val r = RectF(bounds)
        canvas.drawRoundRect(r, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        // Reported as translucent whatever the colour's alpha, since the rounded corners leave
        // pixels uncovered.
        return PixelFormat.TRANSLUCENT
    }
}
