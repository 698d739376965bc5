/*
 * Groups the three solunar lists Gson parses from one response: activity forecasts, moon data and
 * sun data.
 */
package app.windy.network.data.forecast.solunar

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SolunarRawData(
    @field:SerializedName("forecast")
    val forecast: List<SolunarRawForecast>,

    @field:SerializedName("moonData")
    val moonData: List<SolunarRawMoonData>,

    @field:SerializedName("sunData")
    val sunData: List<SolunarSunRawData>
)
