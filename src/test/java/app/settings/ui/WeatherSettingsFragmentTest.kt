package app.settings.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.ListPreference
import app.prefs.AbTestConfig
import app.windy.analytics.AnalyticsGraph
import app.windy.settings.AppSettings
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.repository.ConfigRepository
import co.sytalia.windylite.units.Temperature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class WeatherSettingsFragmentTest {

    private val graph = AnalyticsGraph()

    @After
    fun tearDown() = graph.stop()

    @Test
    fun aTemperatureUnitChangeReachesAppSettings() {
        val app = graph.app
        // AppSettings loaded as App.onCreate loads it.
        AppSettings.application = app
        AppSettings.analyticsManager = graph.analytics
        AppSettings.prefs = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
        AppSettings.prefs.edit().putBoolean("actual_weather", true).commit()
        AppSettings.prefs.registerOnSharedPreferenceChangeListener(AppSettings)
        AppSettings.broadcastManager = m1.b_2.a(app)
        AppSettings.temperature = Temperature.Celsius

        // SettingsActivity's host: the fragment with the activity's config (ProviderFactory ids 52, 53).
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }
            .setup().get()
        val fragment = WeatherSettingsFragment().apply {
            config = ConfigManager(
                AbTestConfig(app, graph.analytics),
                ConfigRepository(graph.data.windyApiFactory.apiServiceNoCache, graph.data.deviceIdProvider, app, graph.debug)
            )
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.findPreference<ListPreference>("temperature_preferences")!!.value = "temperature_f"

        assertTrue(graph.await { AppSettings.temperature == Temperature.Fahrenheit })
        assertEquals(Temperature.Fahrenheit, AppSettings.temperature)
    }
}
