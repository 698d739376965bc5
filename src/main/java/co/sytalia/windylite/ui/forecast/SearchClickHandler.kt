/*
 * On a search click, sends a click_search analytics event, then passes an OpenSearchAction to the
 * fragment's closeDrawer.
 */
package co.sytalia.windylite.ui.forecast

import android.view.View

internal class SearchClickHandler(
    private val fragment: ForecastFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        fragment.analyticsManager.sendEvent(
            null,
            "click_search"
        )
        fragment.closeDrawer(
            OpenSearchAction(fragment)
        )
    }
}
