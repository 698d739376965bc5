/*
 * Shows one journal screen on a fresh start. The intro appears when the journal preferences have
 * not yet recorded a first launch. Otherwise a place entry appears when the intent asks for a new
 * entry, and the entry list appears in every other case.
 */
package co.sytalia.windylite.ui.health

import android.os.Bundle
import androidx.core.os.bundleOf
import app.shared.core.BaseActivity
import app.shared.core.features.journal.JournalPreferences
import app.shared.core.features.journal.entries.list.JournalListFragment
import app.shared.core.features.journal.entries.place.PlaceJournalFragment
import app.shared.core.features.journal.intro.FirstLaunchFragment
import com.google.android.gms.maps.model.LatLng

class HealthJournalActivity : BaseActivity() {

    private val journalPrefsLazy by lazy { JournalPreferences(this@HealthJournalActivity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated screen keeps the fragment its fragment manager restored.
        if (savedInstanceState != null) return
        val isNewEntry = intent?.getBooleanExtra("is_new_entry_key", false) ?: false
        val providedPlace = intent?.getSerializableExtra(" lat_lng_key") as LatLng?
        val fragment =
            if (journalPrefsLazy.preferences.getBoolean("journal_first_launch", true)) FirstLaunchFragment()
            else if (isNewEntry) PlaceJournalFragment().apply { arguments = bundleOf("place_key" to providedPlace) }
            else JournalListFragment()
        // The flag is cleared only after the choice is made, so this launch still reads true. A
        // first launch that arrives with is_new_entry therefore shows the intro, not the place
        // screen.
        journalPrefsLazy.preferences.edit().putBoolean("journal_first_launch", false).apply()
        supportFragmentManager.beginTransaction().run {
            // Fragments go straight into the window content view, so this activity never sets a
            // layout of its own.
            replace(android.R.id.content, fragment)
            commit()
        }
    }
}
