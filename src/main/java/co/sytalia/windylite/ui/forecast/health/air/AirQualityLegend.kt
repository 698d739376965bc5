/*
 * Draws a legend strip of six colored segments, with seven numeric boundary labels beneath them.
 * The constructor turns the color resource ids into color ints and sets up the paints and the
 * rounder radius. onSizeChanged then lays out the segment rects and label positions. onDraw paints
 * the segments between the rounder's beforeDraw and afterDraw calls, then the labels.
 */
package co.sytalia.windylite.ui.forecast.health.air

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import drawing.Rounder
import co.sytalia.windylite.util.Size
import co.sytalia.windylite.util.ViewUtils
import androidx.core.content.ContextCompat
import com.cynovik.weather.R
import file.classify.DrawableUtils

class AirQualityLegend : View {
    private val size = Size(0, 0)
    /**
     * There are seven boundaries for six segments. Label i belongs to the left edge of segment i,
     * and the last label belongs to the right end of the strip.
     */
    private val values = intArrayOf(0, 50, 100, 150, 200, 300, 500)
    /**
     * After the constructor runs, these entries hold resolved color ints, not resource ids.
     */
    private val colors = intArrayOf(
        R.color.airQualityGood,
        R.color.airQualityModerate,
        R.color.airQualitySensitive,
        R.color.airQualityUnhealthy,
        R.color.airQualityVeryUnhealthy,
        R.color.airQualityHazardous
    )

    private val rects = ArrayList<Rect>()
    private val labels = ArrayList<Pair<String, PointF>>()
    private val barHeight: Int
    private val barPaint: Paint
    private val textPaint: Paint

    private val rounder = Rounder()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (size.updateSize(w, h)) {
            rects.clear()
            labels.clear()
            // This is integer division: width 300 gives segments of 50, and width 304 also gives
            // 50, leaving 4 pixels uncovered at the right.
            val widthShare = size.width / colors.size
            val rect = Rect()
            for (i in colors.indices) {
                val left = i * widthShare
                rects.add(
                    Rect(
                        left,
                        0,
                        left + widthShare,
                        barHeight
                    )
                )
            }

            // Every label shares one baseline: the bar height plus 1.5 times that label's text
            // height. With barHeight 10 and text height 8, that is 22.
            var textTop = barHeight.toDouble()
            for (i in values.indices) {
                val left = i * widthShare
                val text = values[i].toString()

                textPaint.getTextBounds(text, 0, text.length, rect)

                // The first label is left-aligned at 0. The last is right-aligned to end at 6
                // times widthShare, which is the strip's right edge. The others are centered on
                // their boundary: widthShare 50, i 2 and text width 20 give 90.
                val textLeft =
                    when (i) {
                        0 -> 0f
                        values.size - 1 -> (left - rect.width()).toFloat()
                        else -> (left - rect.width() / 2).toFloat()
                    }

                labels.add(
                    Pair(
                        text,
                        PointF(
                            textLeft,
                            (textTop + rect.height() * 1.5).toFloat()
                        )
                    )
                )
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // This is the right edge of the last segment, 6 times widthShare, which can be less than
        // the view width.
        val width = rects[rects.lastIndex].right
        // The bars are drawn between beforeDraw and afterDraw; the labels are drawn after
        // that pair.
        rounder.beforeDraw(canvas, width, barHeight)
        super.onDraw(canvas)
        rects.forEachIndexed { index, rect ->
            barPaint.color = colors[index]
            canvas.drawRect(rect, barPaint)
        }
        rounder.afterDraw(canvas)
        labels.forEach { canvas.drawText(it.first, it.second.x, it.second.y, textPaint) }
    }

    /**
     * Delegates with a defStyle of 0.
     */
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyle: Int
    ) : super(context, attributeSet, defStyle) {
        // Replaces each resource id in colors in place with the ContextCompat.getColor result; onDraw
        // relies on this having run exactly once.
        for (i in colors.indices) {
            colors[i] = ContextCompat.getColor(context, colors[i])
        }

        // barHeight sets both the segment rect height and the label baseline in onSizeChanged.
        barHeight = ViewUtils.dimension(context, R.dimen.air_quality_legend_bar_height).toInt()

        barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = ViewUtils.dimension(context, R.dimen.air_quality_legend_bar_text_size)
            typeface = DrawableUtils.loadFont(context, R.font.bebasneue_regular)
        }

        rounder.radius = ViewUtils.dimension(context, R.dimen.air_quality_legend_bar_corner_radius)
    }
}
