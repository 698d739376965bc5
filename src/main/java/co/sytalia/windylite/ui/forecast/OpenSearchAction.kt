/*
 * Starts SearchActivity for a result with request code 10, so the result comes back to the
 * fragment under that code.
 */
package co.sytalia.windylite.ui.forecast

import android.content.Intent
import co.sytalia.windylite.ui.search.list.SearchActivity

internal class OpenSearchAction(
    private val fragment: ForecastFragment
) : () -> Unit {

    override fun invoke() {
        fragment.startActivityForResult(
            Intent(fragment.requireContext(), SearchActivity::class.java),
            10
        )
    }
}
