/*
 * Gson model of a live weather station in a cluster response, taking its id from "meteostationID"
 * and its readings from the "data" list.
 */
package app.windy.network.data.cluster.weather.station.live

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import app.windy.network.data.weather.station.WeatherStationEntry

/**
 * Unlike id, name may be null, so callers must handle a missing name.
 */
@Keep
data class ClusterLiveWeatherStation(
    @SerializedName("meteostationID")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("lat")
    val lat: Float,
    @SerializedName("lon")
    val lon: Float,
    @SerializedName("data")
    val data: List<WeatherStationEntry>
)
