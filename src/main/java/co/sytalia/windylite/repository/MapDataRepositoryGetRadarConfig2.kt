/*
 * Defers the radar colors request until invoked, then returns its Retrofit call.
 */
package co.sytalia.windylite.repository

import retrofit2.Call

class MapDataRepositoryGetRadarConfig2(
    private val repository: MapDataRepository,
) : suspend () -> Call<*> {
    override suspend fun invoke(): Call<*> {
        return repository.api.getRadarsColors()
    }
}
