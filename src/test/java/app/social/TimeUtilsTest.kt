/*
 * Checks that TimeUtils.formatTime renders one instant in the zone it is given, with the system
 * clock set to 24-hour.
 */
package app.social

import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class TimeUtilsTest {

    @Test
    fun timeIsFormattedInTheGivenZone() {
        val context = RuntimeEnvironment.getApplication()
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
        // 1 700 000 000 s is 2023-11-14 22:13:20 UTC.
        val timestamp = 1_700_000_000L

        // Tokyo is UTC+9, so 22:13 UTC becomes 07:13 the next day. New York is UTC-5 in November,
        // which gives 17:13, and passing false yields only the hour, "17".
        assertEquals("07:13", TimeUtils.formatTime(TimeZone.getTimeZone("Asia/Tokyo"), timestamp, true, context))
        assertEquals("17", TimeUtils.formatTime(TimeZone.getTimeZone("America/New_York"), timestamp, false, context))
    }
}
