/*
 * Defers the radar time period request, returning the Retrofit call when invoked.
 */
package co.sytalia.windylite.repository

import co.sytalia.windylite.api.model.weather.WeatherModel
import retrofit2.Call

class RadarRepositoryGetTimePeriod2 (
    private val repository: RadarRepository
): suspend () -> Call<*> {
    override suspend fun invoke(): Call<*> {
        // No parameter is sent; the radar model goes as its string form.
        return repository.api.getTimePeriod(parameter = null, model = WeatherModel.Radars.toString())
    }

}
