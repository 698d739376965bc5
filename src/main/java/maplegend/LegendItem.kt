package maplegend

/** One swatch of the legend; ordered by value. */
data class LegendItem(val value: Float, val title: String, val color: Int) : Comparable<LegendItem> {
    override fun compareTo(other: LegendItem): Int = value.compareTo(other.value)
}
