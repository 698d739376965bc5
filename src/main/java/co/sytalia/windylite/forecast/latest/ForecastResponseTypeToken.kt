package co.sytalia.windylite.forecast.latest

import co.sytalia.windylite.api.model.MainForecastData
import co.sytalia.windylite.api.response.ForecastResponse
import com.google.gson.reflect.TypeToken

/**
 * Captures the generic type of a stored forecast response for deserialization.
 */
class ForecastResponseTypeToken(): TypeToken<ForecastResponse<out MainForecastData>>() {
}
