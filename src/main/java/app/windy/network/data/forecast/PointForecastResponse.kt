package app.windy.network.data.forecast

import af.b_2
import androidx.annotation.Keep

/**
 * Pairs one spot id with its forecast list, which is non-null.
 */
@Keep
data class PointForecastResponse(
  @b_2("spot_id")
  val spotId: Long,
  @b_2("forecast")
  val forecast: List<ForecastRawData>
)
