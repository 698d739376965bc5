/*
 * Batch of analytics events sent under the JSON key events, exposing count and emptiness.
 */
package app.windy.network.data.analytics

import androidx.annotation.Keep
import json.JsonName

@Keep
data class WindyBulkEvent(
    @JsonName("events") val events: List<WindyEvent>
) {
    val size: Int
        get() = events.size

    val isEmpty: Boolean
        get() = events.isEmpty()
}
