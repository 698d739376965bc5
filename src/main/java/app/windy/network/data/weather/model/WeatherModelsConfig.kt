/*
 * Wrapper whose "models" array is parsed by Gson into a list of weather model entries.
 */
package app.windy.network.data.weather.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WeatherModelsConfig(
    @SerializedName("models")
    val models: List<WeatherModelInfo>,
)
