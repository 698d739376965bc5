package app.windy.network.data.forecast

import af.b_2
import androidx.annotation.Keep
import app.windy.network.data.forecast.solunar.SolunarRawData

/**
 * forecast, tides and solunarData may be null; the other fields are non-null and have no defaults.
 */
@Keep
data class PointForecast(
  @b_2("forecast") val forecast: List<ForecastRawData>?,
  @b_2("tides") val tides: TideRawData?,
  @b_2("solunarData") val solunarData: SolunarRawData?,
  @b_2("forecastTimestamp") val forecastTimestamp: Long,
  @b_2("altitude") val altitude: Int,
  @b_2("available_models") val availableModels: List<String>,
  @b_2("modelsUpdateTime") val modelsUpdateTime: ForecastUpdateTime
)
