package co.sytalia.windylite.forecast.latest

import co.sytalia.windylite.api.model.MainForecastData
import co.sytalia.windylite.api.response.ForecastResponse
import df.a_2

/**
 * Captures the generic type of a stored forecast response for deserialization.
 */
class ForecastResponseTypeToken(): a_2<ForecastResponse<out MainForecastData>>() {
}
