/*
 * Checks the labels WindDirectionValue.format gives: each angle is named by the opposite one of 16
 * sectors, and angles beyond one turn are wrapped first.
 */
package unitvalue

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class WindDirectionValueTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun label(degrees: Float) = WindDirectionValue(degrees).format(context, true, false)

    @Test
    fun sixteenSectorsAreLabelledFromTheOppositeSide() {
        assertEquals("S", label(0f))
        assertEquals("SSW", label(22.5f))
        assertEquals("W", label(90f))
        assertEquals("N", label(180f))
        assertEquals("E", label(270f))
        assertEquals("SSE", label(337.5f))
    }

    @Test
    fun anglesOutsideOneTurnAreBroughtBack() {
        // 725 wraps to 5, which is within the north sector, so the label is S.
        assertEquals("S", label(725f))
        // -30 wraps to 330, whose nearest sector is 337.5 (NNW), so the label is the opposite,
        // SSE.
        assertEquals("SSE", label(-30f))
    }
}
