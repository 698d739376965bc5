package app.windy.network.data.forecast.solunar

import af.b_2
import androidx.annotation.Keep

/**
 * Uses the same rise and set keys as SolunarRawMoonData.
 */
@Keep
data class SolunarSunRawData(
    @field:b_2("rise")
    val riseTime: Long,

    @field:b_2("set")
    val setTime: Long
)
