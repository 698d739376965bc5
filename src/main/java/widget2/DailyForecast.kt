package widget2

/**
 * One row of the days widget list: day text, temperature text and condition icon.
 */
data class DailyForecast(
    val day: String,
    val temperature: String?,
    val conditionIcon: Int?
)
