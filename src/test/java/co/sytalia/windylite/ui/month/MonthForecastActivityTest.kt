/*
 * Opens MonthForecastActivity with the intent a Pro user gets and checks the thirty-day screen
 * once its content is visible. It covers the weeks built from the server's days, their order and
 * coverage, the month summary, text contrast and icon colours. The second test reuses the loaded
 * first week to build a three-day WeekView and checks that it gets an overlay background. Both
 * tests wait for mainLayout to become visible before reading any view, since the data arrives
 * after setup.
 */
package co.sytalia.windylite.ui.month

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils
import co.sytalia.windylite.forecast.WeatherCondition
import forecast.WeatherState
import android.view.View
import android.widget.LinearLayout
import org.robolectric.RuntimeEnvironment
import co.sytalia.windylite.ui.ScreenTest
import co.sytalia.windylite.ui.month.summary.MonthSummaryView
import co.sytalia.windylite.ui.month.week.TemperatureOverlayView
import co.sytalia.windylite.ui.month.week.WeekView
import app.weather.stats.WeatherConditionStats
import com.cynovik.weather.R
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MonthForecastActivityTest : ScreenTest() {

    @Test
    fun theMonthScreenShowsTheServersThirtyDaysInWeeksAndTheirSummary() {
        // The intent MonthForecastButtonClickListener builds for a Pro user.
        val intent = Intent(RuntimeEnvironment.getApplication(), MonthForecastActivity::class.java)
            .putExtra("latlng", LatLng(55.7558, 37.6173))
            .putExtra("name", "Moscow")
        val activity = Robolectric.buildActivity(MonthForecastActivity::class.java, intent).setup().get()

        val summary = activity.findViewById<View>(R.id.mainLayout)
        // The message lists the progress and reload views' visibility and every server request, so
        // a failure shows whether the screen was still loading or had failed.
        assertTrue(
            "progress ${activity.findViewById<View>(R.id.loadProgress).visibility}, reload ${activity.findViewById<View>(R.id.reloadView).visibility}, ${server.requests}",
            await { summary.visibility == View.VISIBLE }
        )
        assertEquals("Moscow", activity.supportActionBar!!.title)

        val weeks = activity.findViewById<LinearLayout>(R.id.forecastContainer)
        // Each child of the container is a WeekView; the days list is taken per week.
        val weekDays = (0 until weeks.childCount).map { (weeks.getChildAt(it) as WeekView).data!!.days }
        // Every week but the last must be full, so only the final week may be short.
        assertTrue(weekDays.dropLast(1).all { it.size == 7 })
        val days = weekDays.flatten()
        // The first week starts on the default locale's first day of the week.
        assertEquals(Calendar.getInstance().firstDayOfWeek, days.first().dayForecast.dayOfWeek)
        // Each of the 30 CFS days (6-hourly from UTC midnight today) lies in one of the days shown.
        val today = System.currentTimeMillis() / 1000 / 86400 * 86400
        for (i in 0 until 30) {
            // Noon of each day is checked, so a shown day offset from UTC by less than 12 hours
            // still contains it.
            val noon = today + i * 86400L + 12 * 3600L
            assertTrue("day $i", days.any { noon in it.dayForecast.dayStart..it.dayForecast.dayEnd })
        }
        // Days must be strictly ordered and must not overlap, each starting after the previous one
        // ends.
        assertTrue(days.zipWithNext().all { (a, b) -> b.dayForecast.dayStart > a.dayForecast.dayEnd })

        // The summary: days by weather condition, then humidity, wind and precipitation.
        val monthSummary = activity.findViewById<MonthSummaryView>(R.id.monthSummaryView)
        // Days summed over all conditions must be at least 1 and no more than the days shown.
        val conditionDays = (monthSummary.linearAdapter.items as WeatherConditionStats).counts.sum()
        assertTrue(conditionDays in 1..days.size)
        assertEquals(3, monthSummary.gridAdapter.itemCount)
        val shown = texts(summary)
        // Humidity in per cent, wind in the speed unit, precipitation (a total, never below 0) in mm.
        assertTrue(shown.toString(), shown.any { it.matches(Regex("\\d+%")) })
        assertTrue(shown.toString(), shown.any { it.matches(Regex("\\d+ m/s")) })
        assertTrue(shown.toString(), shown.any { it.matches(Regex("\\d+ mm")) })

        // The dates, wind speeds and summary read on the screen's background; each sky condition has its own icon.
        for (text in textViews(summary)) {
            // Each text needs a contrast ratio of at least 3.0 against whatever is drawn behind
            // it.
            assertTrue("${text.text}", ColorUtils.calculateContrast(text.currentTextColor, backgroundBehind(text)) >= 3.0)
        }
        for (day in listOf(true, false)) {
            // Checked for day and for night separately: each condition's icon is cast to a
            // GradientDrawable, and its fill colour must differ from every other condition's.
            val icons = WeatherCondition.values().map { (activity.getDrawable(WeatherState(it).getIconRes(day)) as GradientDrawable).color!!.defaultColor }
            assertEquals(icons.size, icons.distinct().size)
        }
    }

    @Test
    fun aWeekOfFewerThanSevenDaysShowsTheOverlayGradient() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MonthForecastActivity::class.java)
            .putExtra("latlng", LatLng(55.7558, 37.6173))
            .putExtra("name", "Moscow")
        val activity = Robolectric.buildActivity(MonthForecastActivity::class.java, intent).setup().get()
        assertTrue(await { activity.findViewById<View>(R.id.mainLayout).visibility == View.VISIBLE })

        val week = activity.findViewById<LinearLayout>(R.id.forecastContainer).getChildAt(0) as WeekView
        // A new WeekView given a copy of the first week's data with only its first three days.
        val shortWeek = WeekView(activity, null, 0).apply { data = week.data!!.let { it.copy(days = it.days.take(3)) } }
        // The overlay found inside the short week must have a background set.
        assertNotNull(find(shortWeek, TemperatureOverlayView::class.java)!!.background)
    }
}
