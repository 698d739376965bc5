/*
 * Logs click_side_menu_location for the side menu's location entry. It then passes a
 * SideMenuLocationPermissionAction, which chooses between proceeding and asking for permission, to
 * closeDrawer.
 */
package co.sytalia.windylite.ui.forecast

import android.view.View

internal class SideMenuLocationClickListener(private val fragment: ForecastFragment) : (View) -> Unit {
    override fun invoke(unused: View) {
        with(fragment){
            analyticsManager.sendEvent(
                    params = null,
                    event = "click_side_menu_location"
            )
            closeDrawer(SideMenuLocationPermissionAction(fragment))
        }
    }
}
