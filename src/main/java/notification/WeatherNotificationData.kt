/*
 * Immutable snapshot of one location's weather readings and the time they were taken, with its
 * coordinates and display name, passed as a single value.
 */
package notification

data class WeatherNotificationData(
    val windSpeed: Float,
    val windDirection: Float,
    val tmp: Float,
    val feelsLikeTmp: Float,
    val minTmp: Float,
    val maxTmp: Float,
    val avgCloud: Float,
    val dayPrate: Float,
    val lat: Double,
    val lon: Double,
    val timeStamp: Long,
    val locationName: String
)
