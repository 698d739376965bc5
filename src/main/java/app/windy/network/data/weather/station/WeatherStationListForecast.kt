/*
 * Pairs a station ID ("meteostation_id") with its readings ("data"); each element of the batch
 * response's list has this shape.
 */
package app.windy.network.data.weather.station

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WeatherStationListForecast(
    @SerializedName("meteostation_id") val id: String,
    @SerializedName("data") val forecast: List<WeatherStationEntry>
)
