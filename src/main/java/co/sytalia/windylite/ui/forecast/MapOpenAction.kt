/*
 * Starts PlaceLocationActivity from the fragment for a result with request code 11. Its reply
 * returns to the fragment's result handling tagged with that code.
 */
package co.sytalia.windylite.ui.forecast

import android.content.Intent
import co.sytalia.windylite.ui.search.PlaceLocationActivity

internal class MapOpenAction(private val fragment: ForecastFragment) : () -> Unit {
    override fun invoke() {
        with(fragment){
            startActivityForResult(
                    Intent(requireContext(), PlaceLocationActivity::class.java),
                    11)
        }
    }
}
