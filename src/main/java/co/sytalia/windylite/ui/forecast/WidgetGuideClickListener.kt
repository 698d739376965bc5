/*
 * Passes a WidgetGuideAction to closeDrawer; the analytics event is sent by that action, not by
 * this click.
 */
package co.sytalia.windylite.ui.forecast

import android.view.View

internal class WidgetGuideClickListener(private val fragment: ForecastFragment) : (View) -> Unit {
    override fun invoke(unused: View) {
        with(fragment){
            closeDrawer(WidgetGuideAction(fragment))
        }
    }
}
