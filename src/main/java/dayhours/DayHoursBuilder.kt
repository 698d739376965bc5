package dayhours

import android.content.Context
import com.cynovik.weather.R
import timeline.DetailedTimestamp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SortedMap
import java.util.TimeZone
import java.util.TreeMap
import java.util.TreeSet

/** Groups timeline hours by the day they fall on in [timeZone], the zone of their labels, in time order. */
class DayHoursBuilder(context: Context, timeZone: TimeZone) {

    data class Key(val dayIndex: Int, val title: String) : Comparable<Key> {
        override fun compareTo(other: Key): Int = dayIndex.compareTo(other.dayIndex)
    }

    /** The drawn hour cell's width, as DayHoursView draws it. */
    val hourWidth: Int = context.resources.displayMetrics.widthPixels / context.resources.getInteger(R.integer.timeline_visible_hours_count)

    private val format = SimpleDateFormat("EEE, d MMM", Locale.getDefault()).apply { this.timeZone = timeZone }
    private val calendar = Calendar.getInstance(timeZone)
    private val sorted: SortedMap<Key, TreeSet<DetailedTimestamp>> = TreeMap()

    val days: Map<Key, Collection<DetailedTimestamp>>
        get() = sorted

    fun add(timestamp: DetailedTimestamp) {
        val date = Date(timestamp.timestamp * 1000)
        calendar.time = date
        val dayIndex = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
        sorted.getOrPut(Key(dayIndex, format.format(date))) { TreeSet() }.add(timestamp)
    }
}
