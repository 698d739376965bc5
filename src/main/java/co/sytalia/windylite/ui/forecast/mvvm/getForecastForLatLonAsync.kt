/*
 * Passes the coordinates and force flag to the repository's getForecast2 and returns its forecast,
 * or null, unchanged.
 */
package co.sytalia.windylite.ui.forecast.mvvm

import co.sytalia.windylite.repository.ForecastRepository
import forecast.LocationForecast

internal suspend fun getForecastForLatLonAsync(
    forecastRepository: ForecastRepository,
    lat: Double,
    lon: Double,
    force: Boolean
): LocationForecast? {
    return forecastRepository.getForecast2(lat, lon, force)
}
