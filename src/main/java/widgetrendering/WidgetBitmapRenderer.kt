package widgetrendering

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

/**
 * Draws the widget bitmaps that RemoteViews can't style themselves: the rounded background in the
 * widget's colour and transparency, the Pro overlay and the wind arrow. The second argument is the
 * call sites' own and selects nothing.
 */
class WidgetBitmapRenderer(context: Context, @Suppress("UNUSED_PARAMETER") kind: Int) {

    private val density = context.resources.displayMetrics.density

    /**
     * [transparency] runs from 0 (opaque) to 1 (clear).
     */
    fun background(color: Int, transparency: Float): Bitmap {
        val alpha = ((1f - transparency.coerceIn(0f, 1f)) * 255).toInt()
        return roundedRect(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)))
    }

    /**
     * The dimmed layer over a Pro widget a free user has.
     */
    fun proBackground(): Bitmap = roundedRect(Color.argb(200, 0, 0, 0))

    /**
     * An arrow pointing where the wind blows from [degrees] (0 = from the north, arrow down).
     */
    fun windArrow(degrees: Float, color: Int): Bitmap {
        val size = px(24f)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        val half = size / 2f
        canvas.rotate(degrees + 180f, half, half)
        val path = Path().apply {
            moveTo(half, 0f)
            lineTo(size * 0.8f, size.toFloat())
            lineTo(half, size * 0.75f)
            lineTo(size * 0.2f, size.toFloat())
            close()
        }
        canvas.drawPath(path, paint)
        return bitmap
    }

    private fun roundedRect(color: Int): Bitmap {
        val width = px(160f)
        val height = px(80f)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        val radius = px(8f).toFloat()
        Canvas(bitmap).drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, paint)
        return bitmap
    }

    private fun px(dp: Float) = (dp * density).toInt().coerceAtLeast(1)
}
