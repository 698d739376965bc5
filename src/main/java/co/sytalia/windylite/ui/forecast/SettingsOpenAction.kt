/*
 * Starts SettingsActivity from the fragment's host activity. requireActivity throws
 * IllegalStateException if the fragment is not attached when this runs.
 */
package co.sytalia.windylite.ui.forecast

import android.content.Intent
import co.sytalia.windylite.ui.settings.SettingsActivity

internal class SettingsOpenAction(private val fragment: ForecastFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().run {
            val intent = Intent(this, SettingsActivity::class.java)
            startActivity(intent)
        }
    }
}
