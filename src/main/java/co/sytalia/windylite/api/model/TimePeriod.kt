/*
 * Wraps the time stamps parsed from JSON and can drop the entries already covered by another set.
 * equals and hashCode compare the array contents, because the data-class defaults would compare
 * the LongArray by reference.
 */
package co.sytalia.windylite.api.model

import androidx.annotation.Keep
import json.JsonName

@Keep
data class TimePeriod(
    @JsonName("timePeriod") val periods: LongArray
) {

    // Keeps only the periods later than the latest period of [other]
    fun exclude(other: TimePeriod?): TimePeriod {
        if (other == null) {
            return this
        }

        if (other.periods.isEmpty()) {
            return this
        }

        // The non-null assertion holds because the empty case returned above. For example, periods
        // [1, 5, 9] excluding [3, 5] leaves [9]; the kept periods stay in their original order.
        val otherMaxTimePeriod = other.periods.maxOrNull()!!
        return TimePeriod(
            periods = periods.filter { timePeriod ->
                timePeriod > otherMaxTimePeriod
            }.toLongArray()
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TimePeriod

        if (!periods.contentEquals(other.periods)) return false

        return true
    }

    override fun hashCode(): Int {
        return periods.contentHashCode()
    }

}
