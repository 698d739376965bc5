package co.sytalia.windylite.repository

import co.sytalia.windylite.api.ApiService

fun ForecastRepository.fetchCfsResponse(
    primaryApi: ApiService,
    lat: Double,
    lon: Double
) = run {
    // The coordinates are narrowed to Float here, while the radar request keeps Double.
    primaryApi.getCfsForecast(lat.toFloat(), lon.toFloat())
}
