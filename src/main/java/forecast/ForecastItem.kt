/*
 * Base type for timeline entries, ordered by timestamp, each carrying a day flag and a display
 * name.
 */
package forecast

abstract class ForecastItem(
    val timestamp: Long,
    val isDay: Boolean,
    val localizedName: String
) : Comparable<ForecastItem> {

    override fun compareTo(other: ForecastItem): Int {
        return (timestamp - other.timestamp).toInt()
    }
}
