/*
 * Draws a pill-shaped purchase button background, filled or outlined according to the config's
 * style, in the config's color and stroke width. The paint is set up once in init. Alpha and color
 * filter changes go straight to that paint, and opacity is always reported as translucent.
 */
package app.ui.purchase

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

import co.sytalia.windylite.ui.pro.buttons.PurchaseButtonConfig

class PurchaseButtonDrawable(config: ButtonStyleConfig) : Drawable() {

    private var rect = RectF()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.style = if (config.style == PurchaseButtonConfig.Style.Fill) Paint.Style.FILL else Paint.Style.STROKE
        paint.color = config.color
        paint.strokeWidth = config.strokeWidth
    }

    override fun draw(canvas: Canvas) {
        // Strokes are centered on the path, so insetting by half the stroke keeps an outline
        // inside bounds. A radius of half the height rounds the ends: 200x60 bounds with stroke 4
        // draw from (2,2) to (198,58) with radius 30.
        val halfStrokeWitdh = paint.strokeWidth / 2f
        val cornerRadius = bounds.height() / 2f
        canvas.drawRoundRect(
            halfStrokeWitdh + bounds.left,
            halfStrokeWitdh + bounds.top,
            bounds.right - halfStrokeWitdh,
            bounds.bottom - halfStrokeWitdh,
            cornerRadius,
            cornerRadius,
            paint
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
