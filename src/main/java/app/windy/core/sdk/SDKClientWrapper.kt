/*
 * Builds one client lazily from a suspend factory and keeps it.
 */
package app.windy.core.sdk

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SDKClientWrapper<T : Any>(
    private val factory: suspend () -> T
) {
    @Volatile
    var instance: T? = null
    private val mutex = Mutex()

    suspend fun getClient(): T {
        return instance ?: mutex.withLock {
            // Checks again under the lock, so callers that waited reuse the first result.
            if (instance == null) instance = factory()
            instance!!
        }
    }
}
