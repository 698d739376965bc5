package co.sytalia.windylite.repository

/**
 * The place a forecast is asked for (the month forecast view model's input).
 */
data class ForecastRequest(
    val latitude: Double,
    val longitude: Double
)
