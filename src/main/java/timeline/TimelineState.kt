/*
 * Timeline contents: the list of days and the selected timestamp, which may be null.
 */
package timeline

data class TimelineState(
    val days: List<DayHours>,
    val selectedTimestamp: Long?
)
