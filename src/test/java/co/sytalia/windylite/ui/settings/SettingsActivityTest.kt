package co.sytalia.windylite.ui.settings

import androidx.preference.ListPreference
import org.robolectric.RuntimeEnvironment
import app.settings.ui.WeatherSettingsFragment
import app.windy.settings.AppSettings
import co.sytalia.windylite.ui.ScreenTest
import co.sytalia.windylite.units.Temperature
import com.cynovik.weather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.preference.PreferenceManager
import org.junit.Test
import org.junit.runner.RunWith
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unitvalue.TypedUnitValue

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest : ScreenTest() {

    @Test
    fun aTemperatureUnitChangeReachesAppSettingsAndTheForecastValues() {
        // Started as SettingsOpenAction starts it from the forecast screen's drawer.
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as WeatherSettingsFragment
        assertEquals(Temperature.Celsius, AppSettings.temperature)

        val unit = fragment.findPreference<ListPreference>("temperature_preferences")!!
        // What a pick in the preference's dialog does.
        if (unit.callChangeListener("temperature_f")) unit.value = "temperature_f"

        assertEquals(true, await { AppSettings.temperature == Temperature.Fahrenheit })
        // 300 K as the forecast's cards and the month screen format a temperature.
        assertEquals("+80°F", TypedUnitValue(2, 300f).format(context = RuntimeEnvironment.getApplication()))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theActualWeatherSwitchReadsWholeAndShowsWhatIsStored() {
        fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        fun open() = (settings().supportFragmentManager.findFragmentById(R.id.container) as WeatherSettingsFragment).actualWeatherSwitch!!
        // Its one-line title is not cut on a 360dp phone.
        val title = textViews(settings().window.decorView).single { it.text == RuntimeEnvironment.getApplication().getString(R.string.settings_actual_weather_title) }
        assertEquals(0, title.layout.getEllipsisCount(0))
        open().performClick()
        val stored = { PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("actual_weather", true) }
        assertFalse(stored())

        // Opened again, it shows the stored off.
        assertFalse(open().isChecked)
    }

    @Test
    fun aCancelledLocationRequestLeavesTheActualWeatherSwitchOff() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val switch = (activity.supportFragmentManager.findFragmentById(R.id.container) as WeatherSettingsFragment).actualWeatherSwitch!!
        switch.isChecked = false
        // Turned on without the location permission, it asks for it; the dialog is cancelled, so no result comes back.
        switch.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(), intArrayOf())
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(switch.isChecked)
    }
}
