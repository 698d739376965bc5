/*
 * Builds one local-midnight date per day in the place's own time zone, starting the day before
 * today. It then asks the moon-phase interactor for phases, sized to an equal share of the screen
 * width per day.
 */
package co.sytalia.windylite.ui.forecast.mvvm

import android.content.Context
import co.sytalia.windylite.util.ViewHelpers
import app.holder.MoonPhaseInteractor
import app.moonphase.MoonPhaseForecast
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

internal suspend fun getMoonStatesAsync(
    lat: Double,
    lon: Double,
    moonPhaseInteractor: MoonPhaseInteractor,
    days: Int,
    context: Context
): MoonPhaseForecast? {
    val gooodLat = lat.toFloat()
    val goodLon = lon.toFloat()

    val tz = ViewHelpers.placeTimeZone(gooodLat.toDouble(), goodLon.toDouble()).id

    val hoursCount = days - 2
    val calendar = Calendar.getInstance(TimeZone.getTimeZone(tz))

    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    calendar.add(Calendar.DAY_OF_YEAR, -1)

    val dates = arrayListOf<Date>()

    // The range 0..days-1 yields exactly days dates; with days = 7 it runs from yesterday through
    // five days ahead.
    for (i in 0..hoursCount + 1) {
        val date = calendar.time
        dates.add(date)
        calendar.add(Calendar.DAY_OF_YEAR, 1)
    }

    val screenWidth = context.resources.displayMetrics.widthPixels
    // Integer division, so 1080 px over 7 days gives 154 px per segment.
    val segmentWidth = (screenWidth / days)

    return moonPhaseInteractor.getMoonPhases(tz, dates, segmentWidth)
}
