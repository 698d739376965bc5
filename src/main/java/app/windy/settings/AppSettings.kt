/*
 * Holds app-wide settings read from SharedPreferences and listens for their changes. Each load
 * function reads one key with a default, stores it in a field and, when asked, sends an on/off
 * analytics event. onSharedPreferenceChanged sends a changed key to the matching loader, then runs
 * every onChangeListeners entry and broadcasts a local settings-changed intent. The lateinit
 * fields must be assigned before loaders or the listener run, or access throws
 * UninitializedPropertyAccessException. forecastStep writes its own preference and notifies
 * forecastStepListeners.
 */
package app.windy.settings

import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.forecast.ForecastStep
import co.sytalia.windylite.ui.weather.ActualWeatherScheduler
import co.sytalia.windylite.units.Pressure
import co.sytalia.windylite.units.Speed
import co.sytalia.windylite.units.Temperature
import androidx.localbroadcastmanager.content.LocalBroadcastManager

object AppSettings : SharedPreferences.OnSharedPreferenceChangeListener {
    var ready: Boolean = false
    lateinit var broadcastManager: LocalBroadcastManager
    lateinit var prefs: SharedPreferences
    lateinit var pressureUnit: Pressure
    lateinit var speed: Speed
    lateinit var temperature: Temperature
    var thematicBackground: Boolean = false
    var prateMap: Boolean = true
    var pressureChart: Boolean = true
    var healthWidget: Boolean = true
    var actualWeather: Boolean = true
    // The health card's informer sheets (geomagnetic, UV, air quality) open only while these are on.
    var geomagneticInformer: Boolean = true
    var uvInformer: Boolean = true
    var aqiInformer: Boolean = true
    lateinit var application: Application
    lateinit var analyticsManager: AnalyticsManager
    var forecastStep: ForecastStep = ForecastStep.Hour3
        set(value) {
            // Returning early on an unchanged value keeps listeners from firing and avoids a
            // redundant write.
            if (value == field) return
            field = value
            // Listeners run before the preference is written, so one that reads prefs still sees
            // the old stored step.
            forecastStepListeners.forEach { it() }
            // Stored as the step length in hours
            prefs.edit().putInt("forecast_step", if (value == ForecastStep.Hour3) 3 else 1).apply()
        }
    /**
     * Called synchronously from the forecastStep setter, in the order they were added.
     */
    val forecastStepListeners: ArrayList<() -> Unit> = ArrayList()
    // Called after each settings change, so views can redraw their values in the new units.
    val onChangeListeners: ArrayList<() -> Unit> = ArrayList()

    fun loadThematicBackground(prefs: SharedPreferences, logEvent: Boolean) {
        thematicBackground = prefs.getBoolean("thematic_background", false)
        if (logEvent) {
            analyticsManager.sendEvent(null, if (thematicBackground) "show_thematic_backgrounds_on" else "show_thematic_backgrounds_off")
        }
    }

    fun loadPrateMap(prefs: SharedPreferences, logEvent: Boolean) {
        prateMap = prefs.getBoolean("prate_map", true)
        if (logEvent) {
            analyticsManager.sendEvent(null, if (prateMap) "show_prate_map_on" else "show_prate_map_off")
        }
    }

    fun loadPressure(prefs: SharedPreferences) {
        // Any string other than the two listed, including the default when the key is missing,
        // yields MmHg.
        pressureUnit = when (prefs.getString("pressure_preferences", "pressure_mmhg")) {
            "pressure_hpa" -> Pressure.HPa
            "pressure_inhg" -> Pressure.InHg
            else -> Pressure.MmHg
        }
    }

    fun loadPressureChart(prefs: SharedPreferences, logEvent: Boolean) {
        pressureChart = prefs.getBoolean("pressure_chart", true)
        if (logEvent) {
            analyticsManager.sendEvent(null, if (pressureChart) "show_pressure_chart_on" else "show_pressure_chart_off")
        }
    }

    fun loadHealthWidget(prefs: SharedPreferences, logEvent: Boolean) {
        healthWidget = prefs.getBoolean("health_widget", true)
        if (logEvent) {
            analyticsManager.sendEvent(null, if (healthWidget) "show_health_widget_on" else "show_health_widget_off")
        }
    }

    fun loadActualWeather(prefs: SharedPreferences, logEvent: Boolean) {
        actualWeather = prefs.getBoolean("actual_weather", true)
        if (logEvent) {
            analyticsManager.sendEvent(null, if (actualWeather) "actual_weather_on" else "actual_weather_off")
        }
        // The scheduler is started or cancelled on every load, including loads with logEvent
        // false, so the stored flag and the scheduled work stay in step.
        if (actualWeather) {
            ActualWeatherScheduler.getInstance(application).schedule(false)
        } else {
            ActualWeatherScheduler.getInstance(application).cancel(false)
        }
    }

    /**
     * key may be null, and unmatched keys skip every loader; the listeners and the broadcast still
     * run in both cases.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        when (key) {
            "thematic_background" -> loadThematicBackground(sharedPreferences, true)
            "prate_map" -> loadPrateMap(sharedPreferences, true)
            "temperature_preferences" -> {
                // Only the exact string "temperature_f" gives Fahrenheit; a missing key or any
                // other value gives Celsius.
                temperature = if (sharedPreferences.getString("temperature_preferences", "temperature_c") == "temperature_f") {
                    Temperature.Fahrenheit
                } else {
                    Temperature.Celsius
                }
            }
            "speed_preferences" -> loadSpeed(sharedPreferences)
            "pressure_preferences" -> loadPressure(sharedPreferences)
            "pressure_chart" -> loadPressureChart(sharedPreferences, true)
            "health_widget" -> loadHealthWidget(sharedPreferences, true)
            "actual_weather" -> loadActualWeather(sharedPreferences, true)
        }
        // Listeners run before the broadcast, after the field for the changed key has been
        // updated.
        onChangeListeners.forEach { it() }
        // LocalBroadcastManager delivers only to receivers registered in this process.
        broadcastManager.sendBroadcast(Intent().apply {
            action = "com.cynovik.settings_changed"
        })
    }

    fun loadSpeed(prefs: SharedPreferences) {
        // The default "speed_mps" matches no branch and falls through to Ms, as does any unknown
        // string.
        speed = when (prefs.getString("speed_preferences", "speed_mps")) {
            "speed_bft" -> Speed.Bft
            "speed_kph" -> Speed.Kph
            "speed_kts" -> Speed.Kts
            "speed_mph" -> Speed.Mph
            else -> Speed.Ms
        }
    }
}
