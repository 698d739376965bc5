/*
 * Gson-mapped pair: a weather model's name under the "model" key and its numeric "rate".
 */
package app.windy.network.data.weather.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BestWeatherModelData(
    @SerializedName("model")
    val name: String,
    @SerializedName("rate")
    val rate: Float,
)
