package forecast

import limits.ItemLimit

data class Times(
    val sunrises: Set<Long>,
    val sunsets: Set<Long>,
    val nightTimes: ItemLimit
) {

    // True when the timestamp lies outside every night range
    fun isDay(timestamp: Long): Boolean {
        // With no night ranges, every timestamp counts as day.
        return !nightTimes.ranges.any { timestamp in it }
    }
}
