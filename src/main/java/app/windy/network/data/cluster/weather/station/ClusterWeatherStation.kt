package app.windy.network.data.cluster.weather.station

import androidx.annotation.Keep
import ve.b_2

/**
 * Unlike marinas, the ID here is a String and name may be null.
 */
@Keep
data class ClusterWeatherStation(
    @b_2("meteostationID")
    val id: String,
    @b_2("name")
    val name: String?,
    @b_2("lat")
    val lat: Float,
    @b_2("lon")
    val lon: Float,
    @b_2("data")
    val data: List<ClusterWeatherStationData>
)
