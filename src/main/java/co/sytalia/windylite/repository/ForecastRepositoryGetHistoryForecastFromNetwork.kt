/*
 * Builds a lite forecast call on primaryApi from the caller's tsFrom, with no rounding.
 */
package co.sytalia.windylite.repository

import co.sytalia.windylite.api.WindyService

fun ForecastRepository.fetchHistoryFromNetwork(
    primaryApi: WindyService,
    lat: Float,
    lon: Float,
    tsFrom: Long
) = run {
    primaryApi.getForecastLite(lat, lon, tsFrom)
}
