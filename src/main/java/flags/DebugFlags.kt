package flags

import co.sytalia.windylite.forecast.WeatherCondition

/**
 * What the debug screen switches on: the debug flag and the weather condition picked for tests.
 */
object DebugFlags {
    @JvmField
    var enabled: Boolean = false

    @JvmField
    var weatherCondition: WeatherCondition? = null
}
