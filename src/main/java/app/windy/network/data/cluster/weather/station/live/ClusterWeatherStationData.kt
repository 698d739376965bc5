package app.windy.network.data.cluster.weather.station.live

import af.b_2
import androidx.annotation.Keep

/**
 * All four fields are non-nullable; timestamp is a Long while the wind readings are Floats.
 */
@Keep
data class ClusterWeatherStationData(
    @b_2("wind_avg")
    val avgWindSpeed: Float,
    @b_2("wind_max")
    val maxWindSpeed: Float,
    @b_2("wind_dir")
    val windDirection: Float,
    @b_2("timestamp")
    val timestamp: Long
)
