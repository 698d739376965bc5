/*
 * Gson wrapper whose JSON "clusters" array is deserialized into ClusterWeatherStation elements.
 */
package app.windy.network.data.cluster.weather.station

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WeatherStationClusters(
    @SerializedName("clusters")
    val clusters: List<ClusterWeatherStation>,
)
