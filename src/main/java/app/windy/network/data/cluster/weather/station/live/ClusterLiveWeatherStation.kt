package app.windy.network.data.cluster.weather.station.live

import af.b_2
import androidx.annotation.Keep
import app.windy.network.data.weather.station.WeatherStationEntry

/**
 * name may be null while id cannot; data holds WeatherStationEntry items, not
 * ClusterWeatherStationData.
 */
@Keep
data class ClusterLiveWeatherStation(
    @b_2("meteostationID")
    val id: String,
    @b_2("name")
    val name: String?,
    @b_2("lat")
    val lat: Float,
    @b_2("lon")
    val lon: Float,
    @b_2("data")
    val data: List<WeatherStationEntry>
)
