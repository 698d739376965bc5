/*
 * Logs open_widget_guide, then starts WidgetLaunchActivity from the fragment's host activity.
 * requireActivity throws if the fragment is detached by the time this runs.
 */
package co.sytalia.windylite.ui.forecast

import android.content.Intent
import co.sytalia.windylite.widgets.launcher.WidgetLaunchActivity

internal class WidgetGuideAction(private val fragment: ForecastFragment) : () -> Unit {
    override fun invoke() {
        with(fragment){
            analyticsManager.sendEvent(null, "open_widget_guide")

            requireActivity().run {
                val intent = Intent(this, WidgetLaunchActivity::class.java)
                startActivity(intent)
            }
        }
    }
}
