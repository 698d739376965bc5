/*
 * Pairs a spot_id with its forecast rows; PointsForecast holds a list of these.
 */
package app.windy.network.data.forecast

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class PointForecastResponse(
  @SerializedName("spot_id")
  val spotId: Long,
  @SerializedName("forecast")
  val forecast: List<ForecastRawData>
)
