package app.windy.network.data.forecast

import af.b_2
import androidx.annotation.Keep

/**
 * The list is non-null; each entry carries its own spot id.
 */
@Keep
data class PointsForecast(
  @b_2("forecast_for_spots")
  val forecast: List<PointForecastResponse>
)
