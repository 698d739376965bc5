/*
 * Checks that placeTimeZone takes the offset from longitude in whole hours, at one hour per 15
 * degrees, rounded: 37.6 / 15 ≈ 2.5 gives 3, -74 / 15 ≈ -4.9 gives -5, and 179.9 / 15 ≈ 12.0 gives
 * 12.
 */
package co.sytalia.windylite.util

import org.junit.Assert.assertEquals
import org.junit.Test

class PlaceTimeZoneTest {

    private fun offsetHours(latitude: Double, longitude: Double) =
        ViewHelpers.placeTimeZone(latitude, longitude).rawOffset / 3_600_000

    @Test
    fun eachFifteenDegreesOfLongitudeIsOneHour() {
        assertEquals(0, offsetHours(51.5, -0.1))
        assertEquals(3, offsetHours(55.75, 37.6))
        assertEquals(-5, offsetHours(40.7, -74.0))
        assertEquals(12, offsetHours(-36.8, 179.9))
        assertEquals(-12, offsetHours(0.0, -179.9))
    }
}
