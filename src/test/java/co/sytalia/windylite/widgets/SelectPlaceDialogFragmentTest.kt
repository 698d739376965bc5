package co.sytalia.windylite.widgets

import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import co.sytalia.windylite.widgets.place.PlaceSelectionMarker
import co.sytalia.windylite.widgets.place.PlaceType
import co.sytalia.windylite.widgets.place.SelectPlaceDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // App is not in the build yet
class SelectPlaceDialogFragmentTest {

    /** Stands where WidgetConfigurationActivity hosts the dialog (its Hilt base waits for the graph). */
    class Host : FragmentActivity(), PlaceSelectionMarker {
        val picked = mutableListOf<PlaceType>()
        override fun onPlaceTypeSelected(placeType: PlaceType) {
            picked.add(placeType)
        }
    }

    @Test
    fun offersMyLocationOrAPickedPlaceAndTellsTheHostTheChoice() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        SelectPlaceDialogFragment().show(host.supportFragmentManager, "select_place_dialog")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.supportFragmentManager.findFragmentByTag("select_place_dialog") as SelectPlaceDialogFragment
        val list = dialog.requireView() as ListView
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)

        val labels = (0 until list.adapter.count).map { (list.adapter.getView(it, null, list) as TextView).text.toString() }
        assertEquals(listOf("My location", "Pick a place"), labels)

        list.performItemClick(list.adapter.getView(1, null, list), 1, list.adapter.getItemId(1))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(PlaceType.Select), host.picked)
        assertNull(host.supportFragmentManager.findFragmentByTag("select_place_dialog"))
    }
}
