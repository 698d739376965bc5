/*
 * Picks the service for the forecast call: skipCache goes to secondaryApi's no-cache endpoint,
 * otherwise to primaryApi's lite endpoint. Both send a start time two days back, rounded down to a
 * whole day.
 */
package co.sytalia.windylite.repository

import app.social.TimeUtils
import co.sytalia.windylite.api.WindyService
import co.sytalia.windylite.api.model.MainForecastData
import co.sytalia.windylite.api.response.ForecastResponse
import co.sytalia.windylite.api.response.WindyResponse
import retrofit2.Call

fun ForecastRepository.getForecastRequest(
    skipCache: Boolean,
    primaryApi: WindyService,
    secondaryApi: WindyService,
    lat: Float,
    lon: Float
): Call<WindyResponse<ForecastResponse<MainForecastData>>> = run {
    if (skipCache) {
        // two days back, rounded down to the start of the day
        val whenFrom = TimeUtils.currentTimeSeconds() - 3600L * 24 * 2
        // Subtracting the remainder rounds down to a multiple of 86400 seconds, e.g. 200000
        // becomes 200000 - 27200 = 172800.
        val whenTo = whenFrom - (whenFrom % (3600L * 24))

        secondaryApi.getForecastNoCache(
            lat,
            lon,
            whenTo
        )
    } else {
        // Same calculation as the skipCache branch, so both endpoints get the same whenTo.
        val whenFrom = TimeUtils.currentTimeSeconds() - 3600L * 24 * 2
        val whenTo = whenFrom - (whenFrom % (3600L * 24))
        primaryApi.getForecastLite(
            lat,
            lon,
            whenTo
        )
    }
}
