/*
 * TimelineMapper casts its input to this type. Because it is a data class, equal requests are
 * skipped, and a new timelineRetry value makes an otherwise equal request differ, forcing a
 * reload.
 */
package co.sytalia.windylite.ui.map.standalone

import co.sytalia.windylite.api.model.weather.WeatherModel
import co.sytalia.windylite.api.model.weather.WeatherParameter
import timeline.DetailedTimestamp
import java.util.TimeZone

data class TimelineRequest(
    val model: WeatherModel,
    val parameter: WeatherParameter,
    val timelineRetry: Long,
    val timeZone: TimeZone,
    val timestamp: DetailedTimestamp?
)
