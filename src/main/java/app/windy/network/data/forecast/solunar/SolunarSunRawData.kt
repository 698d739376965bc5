/*
 * Sun rise and set timestamps for one entry of the solunar response.
 */
package app.windy.network.data.forecast.solunar

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SolunarSunRawData(
    @field:SerializedName("rise")
    val riseTime: Long,

    @field:SerializedName("set")
    val setTime: Long
)
