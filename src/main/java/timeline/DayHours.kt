/*
 * Groups one date's hourly timestamps with the text color and width used to draw them.
 */
package timeline

data class DayHours(
    val date: String,
    val textColor: Int,
    val hours: List<DetailedTimestamp>,
    val width: Int
) {

    // width is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and any other runtime class.
        if (javaClass != other?.javaClass) return false

        other as DayHours

        if (date != other.date) return false
        if (textColor != other.textColor) return false
        if (hours != other.hours) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, leaving out width, so two days that
     * differ only in width are equal and hash alike.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + textColor
        result = 31 * result + hours.hashCode()
        return result
    }
}
