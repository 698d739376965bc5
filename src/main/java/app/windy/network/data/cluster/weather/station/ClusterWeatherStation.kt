/*
 * Gson model of one weather station in a cluster response, with its readings in data.
 */
package app.windy.network.data.cluster.weather.station

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key meteostationID feeds id, and name is the only nullable field.
 */
@Keep
data class ClusterWeatherStation(
    @SerializedName("meteostationID")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("lat")
    val lat: Float,
    @SerializedName("lon")
    val lon: Float,
    @SerializedName("data")
    val data: List<ClusterWeatherStationData>
)
