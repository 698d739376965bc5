package app.windy.network.data.forecast.solunar

import af.b_2
import androidx.annotation.Keep

@Keep
data class SolunarRawMoonData(
    @field:b_2("phase")
    val phase: Float,

    @field:b_2("phaseName")
    val phaseName: MoonPhase?,

    @field:b_2("rise")
    val riseTime: Long,

    @field:b_2("set")
    val setTime: Long
)
