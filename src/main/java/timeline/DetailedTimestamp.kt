/*
 * Timeline point linking a timestamp to its label, color, weather model and parameter, with a flag
 * marking fake entries.
 */
package timeline

import co.sytalia.windylite.api.model.weather.WeatherModel
import co.sytalia.windylite.api.model.weather.WeatherParameter

data class DetailedTimestamp(
    val timestamp: Long,
    val isFake : Boolean,
    val time : String,
    val textColor : Int,
    val model : WeatherModel,
    val parameter : WeatherParameter
) : Comparable<DetailedTimestamp>{

    /**
     * Orders by timestamp alone, so two entries at the same time compare as 0 while equals still
     * tells them apart.
     */
    override fun compareTo(other: DetailedTimestamp): Int {
        return timestamp.compareTo(other.timestamp)
    }

}
