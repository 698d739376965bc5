package app.windy.billing.client.api.util

import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object RetryPolicies {

    /**
     * Shared by all callers; a successful connection sets it back to 1.
     */
    val attemptCount = AtomicInteger(1)

    fun connectionRetryPolicy(block: () -> Unit) {
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            val currentAttemptCount = attemptCount.getAndIncrement()
            // Exponential backoff; no further retries once the counter reaches 5.
            if (currentAttemptCount < 5) {
                // 500 ms times 2 to the attempt number: attempt 1 waits 1000 ms, attempt 4 waits
                // 8000 ms.
                val delayTime = (500 * (2f).pow(currentAttemptCount.toFloat())).toLong()
                delay(delayTime)
                block()
            }
        }
    }
}
