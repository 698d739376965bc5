// Stand-in for Amplitude's core client (com.amplitude:analytics-core): Amplitude's servers can't be
// reached here, so nothing is sent. The events, identifies and user id it is given are kept for tests
// to read.
package com.amplitude.core

import com.amplitude.core.events.Identify
import java.util.Collections

open class Amplitude {

    /** One tracked event: its type and properties. */
    class TrackedEvent(val eventType: String, val eventProperties: Map<String, Any?>?)

    val trackedEvents: MutableList<TrackedEvent> = Collections.synchronizedList(ArrayList())

    val identifies: MutableList<Identify> = Collections.synchronizedList(ArrayList())

    @Volatile
    var userId: String? = null
        private set

    @JvmOverloads
    fun track(eventType: String, eventProperties: Map<String, Any?>? = null): Amplitude {
        trackedEvents.add(TrackedEvent(eventType, eventProperties))
        return this
    }

    fun identify(identify: Identify): Amplitude {
        identifies.add(identify)
        return this
    }

    fun setUserId(userId: String?): Amplitude {
        this.userId = userId
        return this
    }
}
