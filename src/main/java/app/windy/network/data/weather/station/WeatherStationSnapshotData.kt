/*
 * Latest station reading plus an optional best weather model; because bestWeatherModel is
 * nullable, callers must handle a snapshot that has no model rating.
 */
package app.windy.network.data.weather.station

import androidx.annotation.Keep
import app.windy.network.data.weather.model.BestWeatherModelData
import com.google.gson.annotations.SerializedName

@Keep
data class WeatherStationSnapshotData(
    @SerializedName("latest_data") val data: WeatherStationEntry,
    @SerializedName("best_weather_model") val bestWeatherModel: BestWeatherModelData?,
)
