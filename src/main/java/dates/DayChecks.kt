package dates

import java.util.Calendar

object DayChecks {
    /** Saturday or Sunday in the calendar's own time zone. */
    fun isWeekend(calendar: Calendar): Boolean {
        val day = calendar[Calendar.DAY_OF_WEEK]
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY
    }
}
