package co.sytalia.windylite.util

import java.util.Calendar

/** Calendar helpers on Unix timestamps in seconds. */
object CalendarUtils {
    fun setTimestamp(calendar: Calendar, timestamp: Long) {
        calendar.timeInMillis = timestamp * 1000L
    }

    fun toTimestamp(calendar: Calendar): Long = calendar.timeInMillis / 1000L

    fun setToStartOfDay(calendar: Calendar) {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
    }
}
