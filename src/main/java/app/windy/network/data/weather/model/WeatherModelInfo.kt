/*
 * Gson-mapped weather model entry: its name under "model" and an "isPro" flag.
 */
package app.windy.network.data.weather.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WeatherModelInfo(
    @SerializedName("model")
    val model: String,
    @SerializedName("isPro")
    val isPro: Boolean,
)
