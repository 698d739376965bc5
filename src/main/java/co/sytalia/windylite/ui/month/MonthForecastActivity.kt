/*
 * Hosts the month forecast screen: it inflates the layout, logs a "month_forecast" analytics
 * event, reads the location and name from the launching intent, and places a MonthForecastFragment
 * built from them in the container. The toolbar's home button closes the activity.
 */
package co.sytalia.windylite.ui.month

import android.os.Bundle
import android.view.MenuItem
import co.sytalia.windylite.analytics.AnalyticsManager
import com.google.android.gms.maps.model.LatLng
import com.cynovik.weather.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityMainBinding
import javax.inject.Inject

@AndroidEntryPoint
class MonthForecastActivity : Hilt_MonthForecastActivity() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        analyticsManager.sendEvent(null, "month_forecast")

        val latLng: LatLng? = intent.getParcelableExtra("latlng")
        val locationName = intent.getStringExtra("name")

        // After recreation the fragment manager has already restored the earlier fragment, so that
        // one is reused with its saved arguments instead of being rebuilt from the intent.
        var fragment = supportFragmentManager.findFragmentById(R.id.container)

        if (fragment == null) {
            fragment = MonthForecastFragment.newInstance(latLng, locationName)
        }

        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commitAllowingStateLoss()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
