/*
 * Logs click_search and starts SearchActivity for a result. The reply returns to the fragment
 * tagged with request code 10.
 */
package co.sytalia.windylite.ui.forecast

import android.content.Intent
import co.sytalia.windylite.ui.search.list.SearchActivity

internal class SearchClickAction(private val fragment: ForecastFragment) : () -> Unit {
    override fun invoke() {
        with(fragment){
            analyticsManager.sendEvent(null, "click_search")
            startActivityForResult(
                Intent(requireContext(), SearchActivity::class.java),
                10)
        }
    }
}
