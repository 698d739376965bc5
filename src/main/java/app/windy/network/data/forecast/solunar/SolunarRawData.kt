package app.windy.network.data.forecast.solunar

import af.b_2
import androidx.annotation.Keep

/**
 * Nothing here ties the three lists' lengths or order to each other.
 */
@Keep
data class SolunarRawData(
    @field:b_2("forecast")
    val forecast: List<SolunarRawForecast>,

    @field:b_2("moonData")
    val moonData: List<SolunarRawMoonData>,

    @field:b_2("sunData")
    val sunData: List<SolunarSunRawData>
)
