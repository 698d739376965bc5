/*
 * Checks MoonPhaseInteractor against four known 2024 lunar phases, each given as a UTC midnight
 * date, for phase, illuminated fraction and timestamp.
 */
package app.holder

import app.lordevex.moonphase.Phase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class MoonPhaseInteractorTest {

    private fun midnightUtc(year: Int, month: Int, day: Int): Date =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            // clear() drops the current time of day, so each date is exactly midnight UTC.
            clear()
            set(year, month, day)
        }.time

    @Test
    fun phaseOfEachDayComesFromItsDate() {
        // 2024: new moon Jan 11, first quarter Jan 18, full moon Jan 25, last quarter Feb 2.
        val dates = listOf(
            midnightUtc(2024, Calendar.JANUARY, 11),
            midnightUtc(2024, Calendar.JANUARY, 18),
            midnightUtc(2024, Calendar.JANUARY, 25),
            midnightUtc(2024, Calendar.FEBRUARY, 2)
        )
        // itemWidth is 100 here; the assertions read only phases, fractions and timestamps.
        val forecast = MoonPhaseInteractor(RuntimeEnvironment.getApplication())
            .getMoonPhaseForecast(timeZone = "UTC", dates = dates, itemWidth = 100)

        val states = forecast.forecast
        assertEquals(
            listOf(Phase.New, Phase.WaxingQuarter, Phase.Full, Phase.WaningQuarter),
            states.map { it.phase }
        )
        // The new moon must be nearly dark and the full moon nearly fully lit, within 0.02 of 0
        // and 1.
        assertTrue(states[0].fraction < 0.02f)
        assertTrue(states[2].fraction > 0.98f)
        // The forecast's timestamp is in seconds, so the date's milliseconds are divided by 1000.
        assertEquals(dates[2].time / 1000L, states[2].timestamp)
    }
}
