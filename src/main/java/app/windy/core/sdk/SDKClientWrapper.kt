package app.windy.core.sdk

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SDKClientWrapper(
    private val factory: suspend () -> Any
) {
    @Volatile
    var instance: Any? = null
    private val mutex = Mutex()

    suspend fun getClient(): Any {
        // Fast path skips the lock; the recheck under the mutex keeps factory from running twice.
        return instance ?: mutex.withLock {
            if (instance == null) instance = factory()
            instance!!
        }
    }
}
