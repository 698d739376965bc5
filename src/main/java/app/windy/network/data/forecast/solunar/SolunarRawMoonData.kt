/*
 * Moon data for one entry: numeric phase, optional phase name, rise and set timestamps.
 */
package app.windy.network.data.forecast.solunar

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Gson yields a null phaseName when the name is absent or matches no MoonPhase constant.
 */
@Keep
data class SolunarRawMoonData(
    @field:SerializedName("phase")
    val phase: Float,

    @field:SerializedName("phaseName")
    val phaseName: MoonPhase?,

    @field:SerializedName("rise")
    val riseTime: Long,

    @field:SerializedName("set")
    val setTime: Long
)
