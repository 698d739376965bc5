/*
 * Keeps a stored list of analytics events in a repository and reports when the list reaches the
 * configured buffer size. Each read-modify-write goes through one Mutex, so concurrent putEvent
 * and removeEvents calls on this instance don't lose each other's changes. observeEventsBuffered
 * reads the repository flow directly, without the lock.
 */
package app.windy.analytics.domain.client.windy.buffer.event

import app.windy.network.data.analytics.WindyBulkEvent
import app.windy.network.data.analytics.WindyEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class WindyEventBufferV2(
    private val repository: WindyEventBufferRepository,
    private val params: WindyEventBufferParams,
) {

    private val mutex = Mutex()

    /**
     * Every state of the stored buffer that has reached bufferSize.
     */
    fun observeEventsBuffered(): Flow<WindyBulkEvent> =
        repository.observeEvents().filter { it.size >= params.bufferSize }

    suspend fun getAllEvents(): WindyBulkEvent =
        mutex.withLock {
            repository.getAllEvents()
        }

    suspend fun putEvent(event: WindyEvent): WindyBulkEvent? =
        mutex.withLock {
            val bulkEvent = repository.getAllEvents()
            val newEvents = bulkEvent.events.toMutableList()
            newEvents += event

            val newBulkEvent = WindyBulkEvent(
                events = newEvents,
            )
            repository.saveEvents(newBulkEvent)

            // The event is saved either way. For example, with bufferSize 10, nine stored events
            // plus this one return all ten, while eight plus one return null.
            if (newBulkEvent.size >= params.bufferSize) {
                newBulkEvent
            } else null
        }

    suspend fun removeEvents(events: List<WindyEvent>) {
        mutex.withLock {
            val currentEvents = repository.getAllEvents()
            val newEvents = currentEvents.events.toMutableList()
            // Only stored events equal to ones in the list are dropped, so events added after the
            // batch was read stay stored.
            newEvents.removeAll(events)

            repository.saveEvents(
                WindyBulkEvent(events = newEvents)
            )
        }
    }
}
