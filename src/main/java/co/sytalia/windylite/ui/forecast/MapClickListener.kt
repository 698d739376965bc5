/*
 * Logs click_map for the map menu entry, then gives closeDrawer a MapOpenAction, which opens the
 * place location screen.
 */
package co.sytalia.windylite.ui.forecast

import android.view.View

internal class MapClickListener(private val fragment: ForecastFragment) : (View) -> Unit {
    override fun invoke(unused: View) {
        with(fragment){
            analyticsManager.sendEvent(
                    params = null,
                    event = "click_map"
            )

            closeDrawer(MapOpenAction(fragment))
        }

    }
}
