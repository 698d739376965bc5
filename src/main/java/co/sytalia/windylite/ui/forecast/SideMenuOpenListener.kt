package co.sytalia.windylite.ui.forecast

import android.view.Gravity
import android.view.View

internal class SideMenuOpenListener(private val fragment: ForecastFragment) : (View) -> Unit {
    override fun invoke(unused: View) {
        with(fragment){
            // Throws IllegalArgumentException when no drawer is attached at the start edge
            binding!!.navigationDrawer.openDrawer(Gravity.START)
            // The event is sent only after openDrawer returns, so a throw skips it.
            analyticsManager.sendEvent(null, "menu_click")
        }
    }
}
