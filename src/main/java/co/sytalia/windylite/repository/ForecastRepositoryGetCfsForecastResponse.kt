/*
 * Builds the CFS forecast call on primaryApi, narrowing Double coordinates to Float first.
 */
package co.sytalia.windylite.repository

import co.sytalia.windylite.api.WindyService

fun ForecastRepository.fetchCfsResponse(
    primaryApi: WindyService,
    lat: Double,
    lon: Double
) = run {
    primaryApi.getCfsForecast(lat.toFloat(), lon.toFloat())
}
