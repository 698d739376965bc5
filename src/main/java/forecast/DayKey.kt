/*
 * Orders days by year first, then by day number within the year.
 */
package forecast

data class DayKey(val day: Int, val year: Int) : Comparable<DayKey> {
    override fun compareTo(other: DayKey): Int {
        return if (year == other.year) {
            day - other.day
        } else {
            year - other.year
        }
    }
}
