/*
 * Draws one horizontal bar with its value as text above it, built from the indexMax data. Setting
 * indexMax or a change in view size rebuilds the AirQualityBarState and calls invalidate. onDraw
 * only paints the rect, paint and text held by that state. In right-to-left layouts the start and
 * end x are swapped, so the bar runs from the right edge.
 */
package co.sytalia.windylite.ui.forecast.health.air

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import app.forecast.air.AirQualityData
import aqi.AirQualityLevels
import holder.AirQualityBarState
import co.sytalia.windylite.util.Size
import co.sytalia.windylite.util.ViewUtils
import androidx.core.content.ContextCompat
import co.sytalia.windylite.util.ViewHelpers
import com.cynovik.weather.R
import file.classify.DrawableUtils

class AirQualityBarView : View {

    /**
     * The setter rebuilds at once, even before layout when size is still 0 by 0. onSizeChanged
     * rebuilds again once real dimensions arrive.
     */
    var indexMax: AirQualityData? = null
        set(value) {
            field = value
            updateIndicator()
        }

    private var indicator: AirQualityBarState? = null
    private val aqiIndexProvider by lazy { AirQualityLevels }
    private val topOffset = ViewUtils.dimension(context, R.dimen.uv_chart_top_offset).toInt()
    private val horizontalOffset = ViewUtils.dimension(context, R.dimen.aqi_bar_horizontal_offset).toInt()
    private val typeface = DrawableUtils.loadFont(context, R.font.roboto_medium)
    private val fontSize = ViewUtils.dimension(context, R.dimen.uv_chart_font_size)

    val size = Size(0, 0)

    private val isRtl = ViewHelpers.isRtl(context)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    fun updateIndicator() {
        // Cleared first, so a null indexMax leaves nothing to draw.
        indicator = null

        val index = indexMax ?: return
        val size = this.size

        val offset = horizontalOffset
        // Example: width 300 and offset 20 give startX 20 and endX 280, or startX 280 and endX 20
        // in right-to-left.
        val startX = if (isRtl) size.width - offset else offset
        val endX = if (isRtl) offset else size.width - offset

        // The bar's scale top is the data's max plus 25, so max 100 gives a scale of 125.
        val maxIndex = index.max + 25
        // The level found for the value picks the color resource, which is resolved to a color int
        // below.
        val level = aqiIndexProvider.levelFor(index.value)
        indicator = AirQualityBarState(
            index.value,
            maxIndex,
            startX,
            endX,
            size.height,
            topOffset,
            ContextCompat.getColor(context, level.color),
            fontSize,
            typeface,
            index.value.toString()
        )
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        indicator?.run {
            canvas.drawRect(rect, backgroundPaint)
            // The text is centered on the bar horizontally. Its baseline sits at the bar top minus
            // the paint's descent, so descenders end just above the bar.
            canvas.drawText(
                text,
                rect.centerX().toFloat(),
                rect.top - textPaint.descent(),
                textPaint
            )
        }
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        // The state is rebuilt only when updateSize returns true.
        if (size.updateSize(newWidth, newHeight)) updateIndicator()
    }
}
