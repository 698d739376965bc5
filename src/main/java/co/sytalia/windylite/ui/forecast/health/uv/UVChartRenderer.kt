/*
 * Turns a forecast into one vertical gradient bar per day, colored by UV risk and topped by its
 * numeric value. draw() rebuilds the labels list from each day's highest UV index. render() paints
 * only what the last draw() left in that list. maxItemsCount, textSize and valueTypeface must be
 * set before draw() runs, and valueTypeface is lateinit.
 */
package co.sytalia.windylite.ui.forecast.health.uv

import android.graphics.Canvas
import android.graphics.Typeface
import chart.ChartRenderer
import app.draw.GradientLabel
import risk.UVRiskProvider

class UVChartRenderer : ChartRenderer() {

    val labels = ArrayList<GradientLabel>()
    private val uvIndexProvider by lazy { UVRiskProvider }

    var gap = 0
    var maxItemsCount = 0
    var gradientStartColor = 0
    var gradientEndColor = 0
    var mirrored = false
    var textSize = 0f
    lateinit var valueTypeface: Typeface

    override fun draw() {
        // The list is cleared first, so a missing forecast or missing data leaves nothing for
        // render() to paint.
        labels.clear()
        val forecast = this.forecast ?: return
        val data   = forecast.data ?: return
        val items = data.take(Math.min(maxItemsCount, data.size))
        val values = ArrayList<Float>(items.size)
        for (day in items) {
            // Negative UV values are drawn as zero
            val maxMeasurement = (day.data.maxOfOrNull { it.uvIndex ?: 0 } ?: 0).toFloat()
            val value = if(maxMeasurement < 0) 0f else { maxMeasurement }
            values.add(value)
        }
        if(values.isEmpty()) { return }
        val size = this.size
        // The width is divided by the cap rather than by the number of days, so fewer days leave
        // empty slots. For example, a width of 700 and a cap of 7 give slots of 100.
        val widthPerChart = size.width / maxItemsCount
        for(index in values.indices) {
            val value = values[index]
            val risk = uvIndexProvider.riskOf(value)
            // Mirrored charts are laid out from the right edge
            val left = if(mirrored) {
                size.width - (widthPerChart * index + gap)
            } else {
                widthPerChart * index + gap
            }
            val right = if(mirrored) {
                size.width - (widthPerChart * (index + 1) - gap)
            } else {
                widthPerChart * (index + 1) - gap
            }
            labels.add(
                    GradientLabel(
                            labelHeight = value.toInt().coerceAtMost(11),
                            left = left,
                            right = right,
                            bottom = size.height,
                            offset = 0,
                            top = (textSize * 1.2f).toInt(), // room for the value above the tallest bar
                            labelColor =  risk.color,
                            textSize = textSize,
                            font = valueTypeface,
                            text = if(value.toInt() >= 11) "11+" else value.toInt().toString()
                    )
            )
        }
    }

    /**
     * Each bar is filled first, then its text is drawn centered with its baseline lifted by the
     * descent, so the value sits just above the bar's top.
     */
    override fun render(canvas: Canvas) {
        for (label in labels) {
            canvas.drawRect(label.bounds, label.gradientPaint)
            canvas.drawText(label.text, label.bounds.exactCenterX(), label.bounds.top - label.textPaint.descent(), label.textPaint)
        }
    }
}
