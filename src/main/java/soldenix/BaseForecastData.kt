package soldenix

import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * One forecast entry of the server, whichever model gave it: the values the app reads, with the
 * wind worked out from its U (eastward) and V (northward) components in m/s.
 */
abstract class BaseForecastData {
    abstract val timestamp: Long
    abstract val temperature: Float
    abstract val feelsLikeTemperature: Float
    abstract val pressure: Float
    abstract val relativeHumidity: Float
    abstract val precipitation: Float
    abstract val cloudsState: CloudsState
    abstract val uvIndex: Float?
    abstract val geomagneticForecast: Int?
    abstract val airQualityIndex: Float?

    abstract fun windSpeed(): Float

    abstract fun windDirection(): Float

    protected fun windSpeed(ugrd: Float, vgrd: Float): Float = sqrt(ugrd * ugrd + vgrd * vgrd)

    /** The direction the wind blows from, in degrees clockwise from north. */
    protected fun windDirection(ugrd: Float, vgrd: Float): Float =
        ((Math.toDegrees(atan2(-ugrd, -vgrd).toDouble()) + 360) % 360).toFloat()
}
