/*
 * Shows a horizontally scrollable pressure chart under a title that names the pressure unit.
 * setForecast(activity, placeForecast) passes the forecast to a private overload. That overload
 * drops past items, builds one day header and one chart entry (the average pressure) per remaining
 * item, tracks the minimum and maximum, and widens the chart so that visibleColumns items fill one
 * screen width. In right-to-left layouts the x positions are mirrored and the entry list is
 * reversed. onResume shows or hides the widget based on AppSettings.pressureChart.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets

import android.content.Context
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.ui.forecast.forecast.widgets.base.TitledForecastWidget
import co.sytalia.windylite.ui.forecast.health.header.HeaderType
import co.sytalia.windylite.util.ViewUtils

import com.github.mikephil.charting.data.Entry
import com.cynovik.weather.R

import forecast.LocationForecast

import header.HeaderData

import app.place.PlaceForecast

import pressurechart.PressureChartData
import pressure.PressureChartView

import app.windy.settings.AppSettings

import java.util.ArrayList
import java.util.Calendar

class PressureChartWidget(
        context: Context,
        analyticsManager: AnalyticsManager
) : TitledForecastWidget(context) {
    val chartView: PressureChartView

    /**
     * Number of day columns that fit across one screen width. It is used as the divisor when
     * sizing the chart.
     */
    private val visibleColumns: Int

    init {
        val widgetHeight = ViewUtils.getDimension(context, R.dimen.pressure_widget_height).toInt()
        visibleColumns = co.sytalia.windylite.util.ViewHelpers.dayColumnCount(context)

        chartView = PressureChartView(context, analyticsManager).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        addView(HorizontalScrollView(context).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, widgetHeight)
            isHorizontalScrollBarEnabled = false
            addView(chartView)
        })
        // The unit's message string is read once, during construction.
        setTitle(
                context.getString(R.string.pressure_format, context.getString(AppSettings.pressureUnit.message))
        )
    }

    private fun setForecast(forecast: LocationForecast?) {
        // A null forecast leaves the chart holding whatever data it had before.
        forecast?.let {
            val filteredForecast = it.dropPastItems(context)
            val headers = ArrayList<HeaderData>()
            val isReversed = co.sytalia.windylite.util.ViewHelpers.isRtl(context)
            val totalItemsCount = filteredForecast.data.size.toFloat()
            // Midnight-based today in the place's own time zone. Only its day-of-year and year are
            // read, so items are classified by the place's date rather than the device's.
            val currentDay = Calendar.getInstance(
                    co.sytalia.windylite.util.ViewHelpers.placeTimeZone(filteredForecast.latitude, filteredForecast.longitude)
            ).apply {
                ViewUtils.ZeroHMS(this)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 1)
                set(Calendar.MILLISECOND, 0)
            }
            val todayDayOfYear = currentDay.get(Calendar.DAY_OF_YEAR)
            val todayYear = currentDay.get(Calendar.YEAR)
            var minValue = Float.POSITIVE_INFINITY
            var maxValue = Float.NEGATIVE_INFINITY

            // Each item also adds a header classified against today. Example: with today on day
            // 100, an item on day 101 of the same year is Future, day 100 is Today, and any item
            // from an earlier year is Past.
            val rawChartData = filteredForecast.data.map { forecastItem ->
                val dayOfYear = forecastItem.dayOfYear
                val year = forecastItem.year
                headers.add(
                        HeaderData(
                                forecastItem.shortDayName,
                                forecastItem.date,
                                if (todayYear < year || (todayYear == year && todayDayOfYear < dayOfYear)) {
                                    HeaderType.Future
                                } else if (todayYear == year && todayDayOfYear == dayOfYear) {
                                    HeaderType.Today
                                } else {
                                    HeaderType.Past
                                }
                        )
                )
                forecastItem
            }.withIndex().map {
                // Each entry is centred in its column at index + 0.5. Example: with 5 items, index
                // 0 sits at 0.5 normally and at 4.5 in right-to-left layouts.
                val prepareOffset = it.index + 0.5f
                val offset = if (isReversed) totalItemsCount - prepareOffset else prepareOffset
                val value = it.value.average().pressure.value.toFloat()
                minValue = Math.min(minValue, value)
                maxValue = Math.max(maxValue, value)
                Entry(
                        offset,
                        value
                )
            }.let {
                // In right-to-left layouts the list is reversed so that x values ascend again
                // after mirroring.
                if (isReversed)
                    it.reversed()
                else
                    it
            }


            val chartData = PressureChartData(minValue, maxValue, rawChartData, headers)
            // The integer division happens first. Example: with a 1080px-wide screen and 4 visible
            // columns, each column gets 270px, so 7 entries give a 1890px-wide chart inside the
            // scroll view.
            val width = (context.resources.displayMetrics.widthPixels / visibleColumns * chartData.chartEntries.size)
            chartView.layoutParams = chartView.layoutParams.apply {
                this.width = width
            }
            chartView.setRawChartData(chartData)
        }
    }

    override fun setForecast(activity: FragmentActivity, placeForecast: PlaceForecast) {
        setForecast(placeForecast.forecast)
    }

    override fun onResume() {
        // Visibility follows AppSettings.pressureChart and is checked again on every resume.
        visibility = if (AppSettings.pressureChart) VISIBLE else GONE
    }
}
