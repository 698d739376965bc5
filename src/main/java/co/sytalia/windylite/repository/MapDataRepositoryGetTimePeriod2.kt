/*
 * Defers a time period request for one weather model and parameter, returning the Retrofit call
 * when invoked.
 */
package co.sytalia.windylite.repository

import co.sytalia.windylite.api.model.weather.WeatherModel
import co.sytalia.windylite.api.model.weather.WeatherParameter
import retrofit2.Call

class MapDataRepositoryGetTimePeriod2(
    private val repository: MapDataRepository,
    private val parameter: WeatherParameter?,
    private val model: WeatherModel
) : suspend () -> Call<*> {
    override suspend fun invoke(): Call<*> {
        // Both values are sent in their string form.
        return repository.api.getTimePeriod(parameter.toString(), model.toString())
    }
}
