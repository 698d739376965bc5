/*
 * Fetches radar precipitation-rate time periods from the map repository and returns their
 * timestamps, or null when the call does not succeed.
 */
package co.sytalia.windylite.ui.forecast.mvvm

import co.sytalia.windylite.api.model.TimePeriod
import co.sytalia.windylite.api.model.weather.WeatherModel
import co.sytalia.windylite.api.model.weather.WeatherParameter
import co.sytalia.windylite.api.response.ResponseResult
import co.sytalia.windylite.api.response.WindyResponse
import co.sytalia.windylite.repository.MapDataRepository

internal suspend fun getTimeline(mapDataRepository: MapDataRepository) : LongArray? {
    // The safe cast yields null for any other response type, and the null-safe result check then
    // sends that case to null.
    val timeLineResponse = mapDataRepository.fetchTimePeriod(WeatherParameter.PrateHour, WeatherModel.Radars) as? WindyResponse<*>
    return if (timeLineResponse?.result == ResponseResult.Success) {
        (timeLineResponse.response as TimePeriod).periods
    } else null
}
