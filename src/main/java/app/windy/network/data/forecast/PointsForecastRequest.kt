package app.windy.network.data.forecast

import af.b_2
import androidx.annotation.Keep

@Keep
data class PointsForecastRequest(
    @field:b_2("spot_ids")
    val spots: List<String>,

    @field:b_2("model")
    val model: String,

    @field:b_2("swell_models")
    val swellModels: List<String>?,

    @field:b_2("from_ts")
    val fromTs: Long,

    @field:b_2("to_ts")
    val toTs: Long
)
