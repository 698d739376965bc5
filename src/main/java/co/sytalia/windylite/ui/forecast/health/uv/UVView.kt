/*
 * Stacks a UV bar chart over a footer of risk descriptions for at most dayColumnCount days.
 * Assigning forecast passes it unchanged to the chart, whose UVChartRenderer trims it to the same
 * cap. The setter also builds one footer string per day from the same daily maximum UV index. A
 * null forecast or null data clears the footer labels.
 */
package co.sytalia.windylite.ui.forecast.health.uv

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import chart.ChartView
import co.sytalia.windylite.util.ViewUtils
import co.sytalia.windylite.util.ViewHelpers
import com.cynovik.weather.R
import fonts.FontUtils
import forecast.LocationForecast
import risk.UVRiskProvider

class UVView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val maxItemsCount : Int
    private val uvIndexProvider by lazy { UVRiskProvider }

    val chartView: ChartView
    val footer: UVChartFooter

    var forecast: LocationForecast? = null
        set(value) {
            field = value
            // The chart receives the full forecast; trimming to the cap happens inside the
            // renderer.
            chartView.forecast = field
            val data = field?.data
            if (data != null) {
                val items = data.take(Math.min(data.size, maxItemsCount))
                val descriptions = ArrayList<String>(items.size)
                for (day in items) {
                    // The risk uses the day's highest UV index.
                    val risk = uvIndexProvider.riskOf((day.data.maxOfOrNull { it.uvIndex ?: 0 } ?: 0).toFloat())
                    // risk.description is a string resource id, resolved here against the view's
                    // context.
                    val description = context.getString(risk.description)
                    descriptions.add(
                            description
                    )
                }
                footer.labels = descriptions
            } else {
                footer.labels = emptyList()
            }
        }

    init {
        val height =
            ViewUtils.getDimension(context, R.dimen.uv_chart_widget_height)
                .toInt()
        maxItemsCount = ViewHelpers.dayColumnCount(context)
        chartView = ChartView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                height
            )
            renderer = UVChartRenderer().also {
                // The renderer gets the same cap as the footer loop, so both handle the same
                // number of days.
                it.maxItemsCount = maxItemsCount
                it.textSize = ViewUtils.getDimension(context, R.dimen.uv_chart_font_size)
                // The !! makes a missing font fail while the view is being built, instead of
                // leaving the lateinit typeface unset until draw time.
                it.valueTypeface = FontUtils.getFont(context, R.font.roboto_medium)!!
            }
        }
        footer = UVChartFooter(context, null, 0).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }
        orientation = VERTICAL
        addView(chartView)
        addView(footer)
    }
}
