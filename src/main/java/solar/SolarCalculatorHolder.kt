package solar

import java.util.TimeZone

/** Holds the solar calculator (`calculator`) of a place and time zone. */
class SolarCalculatorHolder(location: LocationMapper, timeZone: TimeZone) {
    @JvmField
    val calculator: Any = SolarCalculator(location, timeZone)
}
