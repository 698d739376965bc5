package timespan

/** A duration in seconds as whole hours and the minutes left over. */
class TimeSpan(seconds: Long) {
    val hours: Long = seconds / 3600
    val minutes: Long = seconds % 3600 / 60
}
