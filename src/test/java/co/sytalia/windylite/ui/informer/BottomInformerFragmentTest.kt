/*
 * Shows BottomInformerFragment sheets over a fresh MainActivity and waits, through
 * ScreenTest.await, until their lists have rows. The AQI test checks the title and each level's
 * text. The geomagnetic test checks the adapter's nine items and that at least eight rows get laid
 * out.
 */
package co.sytalia.windylite.ui.informer

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import co.sytalia.windylite.ui.MainActivity
import co.sytalia.windylite.ui.ScreenTest
import com.cynovik.weather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomInformerFragmentTest : ScreenTest() {

    /** As ForecastFragment.showInformer shows it for a column of the health card. */
    private fun show(type: InformerType): BottomInformerFragment {
        // Each call builds its own MainActivity, so the sheets of the two tests do not share a
        // fragment manager.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sheet = BottomInformerFragment()
        // The type travels in the informer_type_key argument, as BrowserActivityTest passes it
        // too.
        sheet.arguments = bundleOf("informer_type_key" to type)
        sheet.show(activity.supportFragmentManager, "HUJ")
        return sheet
    }

    @Test
    fun theAqiSheetListsTheAirQualityLevels() {
        val sheet = show(InformerType.AQI)

        var shown = emptyList<String>()
        // More than six texts means at least the title and six levels. shown keeps the last try's
        // texts for the failure message.
        val found = await { sheet.view != null && texts(sheet.requireView()).also { shown = it }.size > 6 }
        val list = sheet.view?.findViewById<RecyclerView>(R.id.list)
        // The message lists the texts, view, adapter count, child count and dialog state, so a
        // timeout shows where the sheet stopped.
        assertTrue("$shown ${sheet.view} ${list?.adapter?.itemCount} ${list?.childCount} ${sheet.dialog?.isShowing}", found)
        assertEquals("Air quality index", shown.first())
        for (level in listOf(
            "0-50. Good", "51-100. Moderate", "101-150. Unhealthy for sensitive groups",
            "151-200. Unhealthy", "201-300. Very unhealthy", "301+. Hazardous"
        )) {
            // Each level must appear as one whole text, and shown is printed when one is missing.
            assertTrue(shown.toString(), level in shown)
        }
    }

    @Test
    fun theGeomagneticSheetIsLaidOutWithItsLevelsByItsWindow() {
        val sheet = show(InformerType.GEOMAGNETIC)
        // await returns false after thirty seconds instead of throwing, so assertTrue turns a
        // timeout into the failure.
        assertTrue(await { sheet.view?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount == 9 })
        // The rows arrive after the sheet's first measure; its window lays it out again: title, subtitle and the
        // six levels show.
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.list)
        // The message gives the child count and height in pixels, so a sheet that was never laid
        // out again shows up in the failure.
        assertTrue("${list.childCount} rows, ${list.height} px", await { list.childCount >= 8 })
    }
}
