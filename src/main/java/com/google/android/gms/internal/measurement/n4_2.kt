package com.google.android.gms.internal.measurement

import solar.LocationMapper
import solar.SolarCalculator
import java.util.TimeZone

/** Library-internal name: holds the solar calculator (`c`) of a place and time zone. */
class n4_2(location: LocationMapper, timeZone: TimeZone) {
    @JvmField
    val c: Any = SolarCalculator(location, timeZone)
}
