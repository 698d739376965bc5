/*
 * Gson model of one station reading, mapping snake_case keys to average and maximum wind speed,
 * wind direction and a timestamp.
 */
package app.windy.network.data.cluster.weather.station.live

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ClusterWeatherStationData(
    @SerializedName("wind_avg")
    val avgWindSpeed: Float,
    @SerializedName("wind_max")
    val maxWindSpeed: Float,
    @SerializedName("wind_dir")
    val windDirection: Float,
    @SerializedName("timestamp")
    val timestamp: Long
)
