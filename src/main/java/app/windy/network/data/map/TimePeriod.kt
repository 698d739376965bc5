/*
 * Holds the long values read from the "timePeriod" key, and overrides equality so that instances
 * compare by array contents.
 */
package app.windy.network.data.map

import androidx.annotation.Keep
import json.JsonName

@Keep
data class TimePeriod(
        @JsonName("timePeriod")
        val periods: LongArray
) {
    // Arrays are compared and hashed by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TimePeriod

        // Compares element by element, so two separate arrays holding [1, 2] are equal.
        if (!periods.contentEquals(other.periods)) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals: equal contents always give the same hash.
        return periods.contentHashCode()
    }
}
