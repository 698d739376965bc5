/*
 * Function object returning the forecast's sun events between two times, both ends included, since
 * LongRange is inclusive.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets

import forecast.LocationForecast
import forecast.SunData

private class DayEntryRangeFunction(
    private val forecast: LocationForecast
) : (Long, Long) -> List<SunData> {
    override fun invoke(p1: Long, p2: Long): List<SunData> {
        return forecast.getSunEvents(LongRange(p1, p2))
    }
}
