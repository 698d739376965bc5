/*
 * Writes pass straight to the repository, while reads become a flow that polls the repository
 * every params.interval on the IO dispatcher and emits only when the stored map changes.
 */
package app.windy.analytics.domain.client.windy.buffer.identity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.distinctUntilChanged

class WindyUserIdentityBuffer(
    private val params: BufferParams,
    val repository: WindyIdentityBufferRepository
) {

    suspend operator fun set(key: String, value: String) = repository.addIdentity(key, value)

    suspend fun addArray(identities: Map<String, String>) = repository.addIdentities(identities)


    fun getIdentities(): Flow<Map<String, String>> {
        // The flow is cold, so each collector starts its own polling loop, which ends when that
        // collection is cancelled during emit or delay.
        val identities = flow {
            // Re-reads the stored identities forever, waiting one interval between reads.
            while (true) {
                val userIdentities: Map<String, String> = repository.getIdentities()
                emit(userIdentities)

                delay(params.interval)
            }
        }
            .flowOn(Dispatchers.IO)

        // Maps are compared by equality, so a poll that returns the same entries emits nothing.
        return identities.distinctUntilChanged()
    }
}
