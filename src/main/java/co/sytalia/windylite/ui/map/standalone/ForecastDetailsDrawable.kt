/*
 * Draws a callout shape: a filled rounded rectangle with a triangle centred beneath it, the
 * triangle's tip on the bottom edge of the bounds. Each draw recomputes both shapes from the
 * current bounds size. Alpha and color filter changes go to both the triangle and the background
 * paint, so the two parts always match.
 */
package co.sytalia.windylite.ui.map.standalone

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

import co.sytalia.windylite.util.ViewUtils

import androidx.core.content.ContextCompat
import com.cynovik.weather.R

class ForecastDetailsDrawable(
    context: Context,
) : Drawable() {

    /**
     * The non-null assertion throws at construction if the resource cannot be loaded.
     */
    private val triangle: Drawable =
        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_forecast_details_triangle)!!

    private val cornerRadius = ViewUtils.getRawSize(context, R.dimen.prate_map_corner_radius)

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.map_forecast_details_background_color)
        style = Paint.Style.FILL
    }

    private val backgroundRect = RectF()

    override fun draw(canvas: Canvas) {
        val triangle = triangle
        // Coordinates come from width and height only, so they are relative to the origin, not
        // bounds.left/top. Example: bounds 200x100 and a 20x10 triangle give triangle bounds (90,
        // 90, 110, 100).
        triangle.bounds.set(
            /* left = */
            bounds.width() / 2 - triangle.intrinsicWidth / 2,
            /* top = */
            bounds.height() - triangle.intrinsicHeight,
            /* right = */
            bounds.width() / 2 + triangle.intrinsicWidth / 2,
            /* bottom = */
            bounds.height(),
        )

        // The box stops where the triangle starts. With the example above, it spans 0..200 by
        // 0..90.
        backgroundRect.set(
            0f,
            0f,
            bounds.width().toFloat(),
            bounds.height().toFloat() - triangle.bounds.height()
        )

        // The triangle is drawn first, so the box is painted over any overlap.
        triangle.draw(canvas)
        canvas.drawRoundRect(
            /* rect = */
            backgroundRect,
            /* rx = */
            cornerRadius,
            /* ry = */
            cornerRadius,
            /* paint = */
            backgroundPaint,
        )
    }

    override fun setAlpha(alpha: Int) {
        triangle.alpha = alpha

        backgroundPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        triangle.colorFilter = colorFilter

        backgroundPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Always translucent, because the rounded corners and triangle sides leave transparent pixels.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
