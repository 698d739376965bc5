/*
 * Logs click_settings, then hands a SettingsOpenAction for this fragment to closeDrawer.
 */
package co.sytalia.windylite.ui.forecast

import android.view.View

internal class SettingsClickListener(private val fragment: ForecastFragment) : (View) -> Unit {
    override fun invoke(unused: View) {
        with(fragment){
            analyticsManager.sendEvent(null, "click_settings")

            closeDrawer(SettingsOpenAction(this))
        }
    }
}
