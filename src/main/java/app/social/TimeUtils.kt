package app.social

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Time helpers. Timestamps are Unix time in seconds, as the forecast API and the stores use them.
 */
class TimeUtils {

    companion object {

        @JvmStatic
        fun now(): Long = System.currentTimeMillis() / 1000L

        @JvmStatic
        fun currentTimestamp(): Long = now()

        @JvmStatic
        fun currentTimeSeconds(): Long = now()

        @JvmStatic
        fun getCurrentTime(): Long = now()

        @JvmStatic
        fun currentTime(): Long = now()

        /**
         * Drops the cached default time zone, so later calendars and formats follow a zone the
         * user changed while the process was alive.
         */
        @JvmStatic
        fun refresh(context: Context) {
            TimeZone.setDefault(null)
        }

        /**
         * Local time of [timestamp] (seconds) in [timeZone], in the device's 12/24-hour format:
         * "HH:mm" / "h:mm a" with [withMinutes], else the hour alone ("HH" / "h a").
         */
        @JvmStatic
        fun formatTime(timeZone: TimeZone, timestamp: Long, withMinutes: Boolean, context: Context): String {
            val is24Hour = DateFormat.is24HourFormat(context)
            val pattern = when {
                is24Hour && withMinutes -> "HH:mm"
                is24Hour -> "HH"
                withMinutes -> "h:mm a"
                else -> "h a"
            }
            val format = SimpleDateFormat(pattern, Locale.getDefault())
            format.timeZone = timeZone
            return format.format(timestamp * 1000L)
        }

        /** Moves the calendar to 00:00:00.000 of its day, in its own time zone. */
        @JvmStatic
        fun setStartOfDay(calendar: Calendar) {
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
        }

        /** The calendar's instant in seconds. */
        @JvmStatic
        fun toUnixTime(calendar: Calendar): Long = calendar.timeInMillis / 1000L
    }
}
