package co.sytalia.windylite.repository

import co.sytalia.windylite.api.ApiService

fun ForecastRepository.fetchRadarResponse(
    primaryApi: ApiService,
    lat: Double,
    lon: Double
) = run {
    // Double coordinates are sent without narrowing.
    primaryApi.getRadarDataByLatLon(lat, lon)
}
