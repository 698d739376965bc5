/*
 * Defers a global radar request for one fixed timestamp, returning the Retrofit call from the
 * repository's API when invoked.
 */
package co.sytalia.windylite.repository

import retrofit2.Call

class RadarRepositoryGetRadarsGlobalResult1(
    private val repository: RadarRepository,
    private val timestamp: Long,
) : suspend () -> Call<*> {
    override suspend fun invoke(): Call<*> {
        return repository.api.getRadarsGlobally(ts = timestamp)
    }
}
