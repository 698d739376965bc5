package co.sytalia.windylite.ui.map.standalone.controls

import android.app.Application
import android.content.Context
import android.view.View
import org.robolectric.RuntimeEnvironment
import map.controls.ext.MapControlSelectListener
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapControlListTest {

    /** A control that selects itself on a click, as the layer and map type buttons do. */
    private class Control(context: Context) : MapSelectableButton(context, null, 0) {
        init {
            id = View.generateViewId()
            setOnClickListener {
                isSelected = true
                selectListener?.onSelect(id)
            }
        }
    }

    @Test
    fun choosingAControlTellsTheListenerAndClearsTheOthers() {
        val context = RuntimeEnvironment.getApplication()
        val list = MapControlList(context, null)
        val first = Control(context)
        val second = Control(context)
        list.addView(first)
        list.addView(second)
        var chosen: MapSelectableButton? = null
        list.mapControlSelectListener = object : MapControlSelectListener {
            override fun onControlSelected(list: MapControlList, button: MapSelectableButton) {
                chosen = button
            }
        }

        first.performClick()
        second.performClick()

        assertSame(second, chosen)
        assertTrue(second.isSelected)
        assertFalse(first.isSelected)
    }
}
