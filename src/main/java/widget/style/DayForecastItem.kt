package widget.style

/**
 * One day of the stored week: its date text, condition icon and formatted mean temperature.
 */
data class DayForecastItem(
    val date: String,
    val iconRes: Int,
    val avgTemp: String?
)
