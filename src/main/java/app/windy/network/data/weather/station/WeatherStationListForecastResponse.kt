/*
 * Top-level wrapper whose "data_for_meteostations" array holds the per-station reading lists.
 */
package app.windy.network.data.weather.station

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WeatherStationListForecastResponse(
    @SerializedName("data_for_meteostations") val data: List<WeatherStationListForecast>,
)
