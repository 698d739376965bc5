/*
 * A two-argument function object that returns the held forecast's sun events for the inclusive
 * range from..to.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets.week

import forecast.LocationForecast
import forecast.SunData

class DayHolderCreateEntryListLambda(
        private val forecast: LocationForecast
) : Function2<Long, Long, List<SunData>> {
    override fun invoke(from: Long, to: Long): List<SunData> {
        return forecast.getSunEvents(from..to)
    }
}
