package app.windy.network.data.forecast.solunar

import af.b_2
import androidx.annotation.Keep

/**
 * One entry per timestamp, carrying both activity values.
 */
@Keep
data class SolunarRawForecast(
    @field:b_2("activity")
    val activity: Float,

    @field:b_2("activity_pro")
    val proActivity: Float,

    @field:b_2("timestamp")
    val timestamp: Long
)
