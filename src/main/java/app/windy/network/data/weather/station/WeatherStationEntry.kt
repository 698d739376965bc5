/*
 * One station reading parsed by Gson: average wind, direction and timestamp are non-null types,
 * while min, max, pressure, temperature and humidity may be missing and come through as null.
 */
package app.windy.network.data.weather.station

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Direction is read from either "wind_direction" or "wind_dir".
 */
@Keep
data class WeatherStationEntry(
    @SerializedName("wind_avg") val windSpeedAvg: Float,
    @SerializedName("wind_min") val windSpeedMin: Float?,
    @SerializedName("wind_max") val windSpeedMax: Float?,
    @SerializedName(value = "wind_direction", alternate = ["wind_dir"]) val windDirection: Float,
    @SerializedName("pressure") val pressure: Float?,
    @SerializedName("temperature") val temperature: Float?,
    @SerializedName("humidity") val humidity: Float?,
    @SerializedName("timestamp") val timestamp: Long,
)
