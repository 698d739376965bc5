/*
 * Gson builds one spot's full reply from JSON: forecast rows, tide and solunar blocks, the list of
 * available models, and a ForecastUpdateTime of per-model values.
 */
package app.windy.network.data.forecast

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import app.windy.network.data.forecast.solunar.SolunarRawData

/**
 * Only forecast, tides and solunarData are declared nullable.
 */
@Keep
data class PointForecast(
  @SerializedName("forecast") val forecast: List<ForecastRawData>?,
  @SerializedName("tides") val tides: TideRawData?,
  @SerializedName("solunarData") val solunarData: SolunarRawData?,
  @SerializedName("forecastTimestamp") val forecastTimestamp: Long,
  @SerializedName("altitude") val altitude: Int,
  @SerializedName("available_models") val availableModels: List<String>,
  @SerializedName("modelsUpdateTime") val modelsUpdateTime: ForecastUpdateTime
)
