/*
 * One solunar reading at a timestamp, with a basic and a pro activity value.
 */
package app.windy.network.data.forecast.solunar

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SolunarRawForecast(
    @field:SerializedName("activity")
    val activity: Float,

    @field:SerializedName("activity_pro")
    val proActivity: Float,

    @field:SerializedName("timestamp")
    val timestamp: Long
)
