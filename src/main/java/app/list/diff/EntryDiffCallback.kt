/*
 * Tells DiffUtil how an old and new list of forecast entries differ, so only changed rows are
 * rebound. Items are matched by timestamp alone. For matched pairs, areContentsTheSame compares
 * sun entries by their sunrise flag, and interval entries by day flag, name, derived condition,
 * temperature and wind. DiffUtil calls the size methods and both comparisons; the lists are only
 * read.
 */
package app.list.diff

import androidx.recyclerview.widget.DiffUtil
import forecast.ForecastItem
import forecast.IntervalForecast
import forecast.SunData

class EntryDiffCallback(
    val oldEntries: List<ForecastItem>,
    val newEntries: ArrayList<ForecastItem>,
    val skipConditionCheck: Boolean
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldEntries[oldItemPosition].timestamp == newEntries[newItemPosition].timestamp
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A pair whose positions differ in parity, such as old 3 and new 4, is always reported
        // changed, even with equal data.
        if (oldItemPosition % 2 != newItemPosition % 2) {
            return false
        }

        val oldEntry = oldEntries[oldItemPosition]
        val newEntry = newEntries[newItemPosition]

        if (oldEntry is SunData && newEntry is SunData) {
            return oldEntry.isSunrise == newEntry.isSunrise
        }

        // Any other pair, including a sun entry matched with an interval entry, is reported
        // changed.
        if (oldEntry !is IntervalForecast) return false
        if (newEntry !is IntervalForecast) return false

        // With the flag set, interval entries never count as unchanged
        if (skipConditionCheck || oldEntry.isDay != newEntry.isDay
                    || oldEntry.localizedName != newEntry.localizedName
        ) {
            return false
        }

        // Only the weatherCondition of the two derived conditions is compared.
        val oldCondition = oldEntry.toForecastCondition()
        val newCondition = newEntry.toForecastCondition()

        if (oldCondition.weatherCondition != newCondition.weatherCondition ||
            oldEntry.temperature != newEntry.temperature ||
            oldEntry.windSpeed != newEntry.windSpeed ||
            oldEntry.windDirection != newEntry.windDirection
        ) {
            return false
        }

        return true
    }

    override fun getOldListSize(): Int {
        return oldEntries.size
    }

    override fun getNewListSize(): Int {
        return newEntries.size
    }
}
