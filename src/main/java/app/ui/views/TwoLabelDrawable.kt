/*
 * Draws the core_switch_track drawable stretched to this drawable's bounds. It then paints two
 * white, centred text labels over it, the forecast_step_3_h string on the left half and
 * forecast_step_1_h on the right. Intrinsic size is taken from the track drawable. Alpha and
 * colour filter are passed to the track only, so the labels always draw at full opacity and
 * unfiltered.
 */
package app.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import co.sytalia.windylite.util.ViewUtils
import com.cynovik.weather.R
import file.classify.DrawableUtils
import androidx.core.content.ContextCompat

class TwoLabelDrawable(context: Context) : Drawable() {
    /**
     * May be null. Then nothing is drawn, the intrinsic width and height are 0, and alpha and
     * colour filter calls do nothing.
     */
    private val icon: Drawable? = ContextCompat.getDrawable(context, R.drawable.core_switch_track)
    private val textPaint: Paint
    private val leftLabel: String = context.getString(R.string.forecast_step_3_h)
    private val rightLabel: String = context.getString(R.string.forecast_step_1_h)

    init {
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = DrawableUtils.loadFont(context, R.font.roboto_regular)
            color = Color.WHITE
            textSize = ViewUtils.getDimension(context, 2131165330).toFloat()
            textAlign = Paint.Align.CENTER
        }

        this.textPaint = textPaint
    }

    override fun getIntrinsicWidth(): Int {
        return icon?.intrinsicWidth ?: 0
    }

    override fun getIntrinsicHeight(): Int {
        return icon?.intrinsicHeight ?: 0
    }

    override fun draw(canvas: Canvas) {
        icon?.apply {
            // Copies this drawable's bounds into the track on every draw, so the track and the
            // labels use the same, current rectangle.
            bounds.set(this@TwoLabelDrawable.bounds)
            draw(canvas)

            // With centred text, labels sit at a quarter and three quarters of the width: width
            // 200 at left 0 gives x 50 and 150, at mid height.
            val leftX = bounds.left + bounds.width() / 4f
            // Both labels share the vertical midpoint: top 0 and height 40 give y 20.
            val y = bounds.top + bounds.height() / 2f
            DrawableUtils.drawText(canvas, leftLabel, leftX, y, textPaint)

            // Equals left plus three quarters of the width, mirroring leftX about the centre.
            val rightX = bounds.left + bounds.width() - bounds.width() / 4f
            DrawableUtils.drawText(canvas, rightLabel, rightX, y, textPaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        // Only the track takes the alpha; textPaint keeps its own.
        icon?.setAlpha(alpha)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        icon?.setColorFilter(colorFilter)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
