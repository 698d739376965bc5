/*
 * Wraps a list of station IDs, written to JSON under the key "meteostations_ids".
 */
package app.windy.network.data.weather.station

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WeatherStationListForecastBody(
    @SerializedName("meteostations_ids") val ids: List<String>,
)
