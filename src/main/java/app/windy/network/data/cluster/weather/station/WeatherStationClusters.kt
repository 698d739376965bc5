package app.windy.network.data.cluster.weather.station

import androidx.annotation.Keep
import ve.b_2

/**
 * Keep preserves this wrapper; stations arrive as a list under clusters.
 */
@Keep
data class WeatherStationClusters(
    @b_2("clusters")
    val clusters: List<ClusterWeatherStation>,
)
