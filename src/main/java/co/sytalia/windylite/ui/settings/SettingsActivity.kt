package co.sytalia.windylite.ui.settings

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.settings.ui.WeatherSettingsFragment
import co.sytalia.windylite.config.ConfigManager
import com.cynovik.weather.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The settings screen: hosts WeatherSettingsFragment, whose changes reach AppSettings through the
 * shared preferences. The fragment gets this activity's config when it attaches, also after a
 * recreation.
 */
@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity() {

    @Inject
    lateinit var config: ConfigManager

    override fun onCreate(savedInstanceState: Bundle?) {
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is WeatherSettingsFragment) {
                fragment.config = config
            }
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.settings_title)
        }

        // A restored fragment is kept.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, WeatherSettingsFragment())
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
