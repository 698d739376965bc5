/*
 * Gson model of one station reading: average and maximum wind speed, wind direction and a
 * timestamp, mapped from snake_case JSON keys.
 */
package app.windy.network.data.cluster.weather.station

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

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
