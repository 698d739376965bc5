/*
 * Builds the radar call for a point, passing coordinates as Double.
 */
package co.sytalia.windylite.repository

import co.sytalia.windylite.api.WindyService

fun ForecastRepository.fetchRadarResponse(
    primaryApi: WindyService,
    lat: Double,
    lon: Double
) = run {
    primaryApi.getRadarDataByLatLon(lat, lon)
}
