/*
 * Wraps one map data PNG request as a suspending function that builds the Retrofit call from
 * captured arguments when invoked.
 */
package co.sytalia.windylite.repository

import co.sytalia.windylite.api.model.weather.WeatherModel
import retrofit2.Call

class MapDataRepositoryGetMapData2(
    private val repository: MapDataRepository,
    private val ts: Long?,
    private val type: String,
    private val model: WeatherModel,
    private val parameter: String?,
    private val period: Int?,
) : suspend () -> Call<*> {
    override suspend fun invoke(): Call<*> {
        return repository.api.getMapDataPng(
            ts, type, model = model.toString(), parameter, period = period
        )
    }
}
