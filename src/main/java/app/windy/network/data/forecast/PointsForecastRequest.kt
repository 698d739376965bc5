/*
 * Gson-serialized request body asking for forecasts of several spots from one model, optionally
 * with swell models, between fromTs and toTs.
 */
package app.windy.network.data.forecast

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class PointsForecastRequest(
    @field:SerializedName("spot_ids")
    val spots: List<String>,

    @field:SerializedName("model")
    val model: String,

    @field:SerializedName("swell_models")
    val swellModels: List<String>?,

    @field:SerializedName("from_ts")
    val fromTs: Long,

    @field:SerializedName("to_ts")
    val toTs: Long
)
