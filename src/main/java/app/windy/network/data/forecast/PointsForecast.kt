/*
 * Gson unwraps the forecast_for_spots array into one PointForecastResponse per array element.
 */
package app.windy.network.data.forecast

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class PointsForecast(
  @SerializedName("forecast_for_spots")
  val forecast: List<PointForecastResponse>
)
