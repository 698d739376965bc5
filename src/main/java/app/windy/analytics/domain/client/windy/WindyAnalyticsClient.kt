/*
 * Sends buffered analytics events and user identities through the network layer. logEvent buffers
 * each event and sends a batch once the buffer returns one, while flushEvents sends whatever is
 * buffered; startObserving runs flushEvents on each buffer emission. Both event paths share one
 * mutex. Identities are read once from their buffer's flow. Data leaves either buffer only after
 * the send reports success.
 */
package app.windy.analytics.domain.client.windy

import android.os.Bundle
import app.windy.analytics.data.AnalyticsRepository
import app.windy.analytics.domain.client.windy.buffer.event.WindyEventBufferV2
import app.windy.analytics.domain.client.windy.buffer.identity.WindyUserIdentityBuffer
import app.windy.network.data.analytics.WindyEvent
import co.sytalia.windylite.util.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import time.Clock

class WindyAnalyticsClient(
    private val repository: AnalyticsRepository,
    private val eventBuffer: WindyEventBufferV2,
    val identityBuffer: WindyUserIdentityBuffer,
) {
    private val job = Job()

    // The scope runs on its own job, separate from [job].
    private val scope = CoroutineScope(Job() + Dispatchers.IO)
    /**
     * Held by logEvent and flushEvents, so one batch is read, sent and removed before the other
     * path reads the buffer.
     */
    private val mutex = Mutex()

    /**
     * A failed send keeps the batch buffered for a later flush.
     */
    suspend fun flushEvents() {
        mutex.withLock {
            val windyEventBatchToSend = eventBuffer.getAllEvents()

            if (!windyEventBatchToSend.isEmpty) {
                val success = repository.wrapper.logEvents(windyEventBatchToSend)
                if (success) {
                    eventBuffer.removeEvents(windyEventBatchToSend.events)
                }
            }
        }
    }

    suspend fun flushIdentities() {
        // Only the flow's first emission is sent.
        val identitiesFlow = identityBuffer.getIdentities().first()
        sendIdentitiesAndRemoveFromBuffer(identitiesFlow)
    }

    /**
     * Each call launches another collector.
     */
    fun startObserving() {
        scope.launch(Dispatchers.IO) {
            // Sends what is buffered by then, under the lock, so a batch that logEvent sent
            // meanwhile is not sent again.
            eventBuffer.observeEventsBuffered().collect { flushEvents() }
        }
    }

    /**
     * A null Bundle gives the event null params.
     */
    suspend fun logEvent(name: String, params: Bundle?) {
        val windyEvent = WindyEvent(
            name = name,
            timestamp = Clock.now(),
            params = params?.let { AppHelpers.toStringMap(it) },
        )
        mutex.withLock {
            // A batch is returned only once the buffer is ready to be sent.
            val windyEventBatchToSend = eventBuffer.putEvent(windyEvent)
            if (windyEventBatchToSend != null && !windyEventBatchToSend.isEmpty) {
                val success = repository.wrapper.logEvents(windyEventBatchToSend)
                if (success) {
                    eventBuffer.removeEvents(windyEventBatchToSend.events)
                }
            }
        }
    }

    suspend fun sendIdentitiesAndRemoveFromBuffer(identities: Map<String, String>) {
        // An empty map skips the network call.
        if (identities.isEmpty()) return
        val success = repository.setArrayUserIdentities(identities)
        if (success) {
            // Removal is by key, so only the keys that were sent leave the buffer.
            identityBuffer.repository.removeIdentities(identities.keys)
        }
    }
}
