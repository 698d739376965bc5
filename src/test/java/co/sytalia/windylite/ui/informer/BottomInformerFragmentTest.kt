package co.sytalia.windylite.ui.informer

import androidx.core.os.bundleOf
import co.sytalia.windylite.ui.MainActivity
import co.sytalia.windylite.ui.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomInformerFragmentTest : ScreenTest() {

    @Test
    fun theAqiSheetListsTheAirQualityLevels() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // As ForecastFragment.showInformer shows it for the health card's AQI column.
        val sheet = BottomInformerFragment()
        sheet.arguments = bundleOf("informer_type_key" to InformerType.AQI)
        sheet.show(activity.supportFragmentManager, "HUJ")

        var shown = emptyList<String>()
        val found = await { sheet.view != null && texts(sheet.requireView()).also { shown = it }.size > 6 }
        val list = sheet.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(com.cynovik.weather.R.id.list)
        assertTrue("$shown ${sheet.view} ${list?.adapter?.itemCount} ${list?.childCount} ${sheet.dialog?.isShowing}", found)
        assertEquals("Air quality index", shown.first())
        for (level in listOf(
            "0-50. Good", "51-100. Moderate", "101-150. Unhealthy for sensitive groups",
            "151-200. Unhealthy", "201-300. Very unhealthy", "301+. Hazardous"
        )) {
            assertTrue(shown.toString(), level in shown)
        }
    }
}
