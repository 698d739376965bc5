/*
 * Sets up process-wide services at start and passes severe memory pressure on to registered
 * listeners. Hilt fills the injected fields inside super.onCreate. After that, onCreate starts
 * attribution, schedules an hourly unique worker through the injected worker factory, adds the
 * session manager's observer to the process lifecycle, loads AppSettings from preferences once per
 * process, enables crash report collection, and configures Realm and Places. The work
 * configuration getter also needs workerFactory, so it relies on injection having run first.
 */
package co.sytalia.windylite

import android.content.ComponentCallbacks2
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.windy.messaging.WindyMessagingManager
import attribution.AttributionInitializer
import co.sytalia.windylite.analytics.CynoVikAnalyticsManager
import co.sytalia.windylite.core.session.CynovikSessionManager
import co.sytalia.windylite.forecast.latest.UpdateLatestPlaceForecastWorker
import co.sytalia.windylite.forecast.ForecastStep
import co.sytalia.windylite.units.Temperature
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.libraries.places.api.Places
import com.cynovik.weather.R
import dagger.hilt.android.HiltAndroidApp
import io.realm.Realm
import io.realm.RealmConfiguration
import app.util.listeners.ListenerRegistry
import quality.QualityManager
import app.windy.settings.AppSettings
import storage.LocationsMigration
import java.util.Locale
import java.util.concurrent.TimeUnit
import lowmemory.LowMemoryListener
import javax.inject.Inject

@HiltAndroidApp
class App : co.sytalia.windylite.Hilt_App(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: work.AppWorkerFactory

    @Inject
    lateinit var analyticsManager: CynoVikAnalyticsManager

    @Inject
    lateinit var onLowMemoryController: ListenerRegistry

    @Inject
    lateinit var notificationsManager: WindyMessagingManager

    @Inject
    lateinit var qualityManager: QualityManager

    @Inject
    lateinit var sessionManager: CynovikSessionManager

    @Inject
    lateinit var appsFlyerInitializer: AttributionInitializer

    /**
     * Rebuilt on every read. Before injection the lateinit workerFactory is unset, so reading this
     * throws.
     */
    override val workManagerConfiguration: Configuration
        get() = createWorkConfiguration()

    private fun createWorkConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        // Must stay first, because the Hilt base class injects the lateinit fields here.
        super.onCreate()

        appsFlyerInitializer.initialize()

        // WorkManager is initialized with the custom worker factory before getInstance, so it
        // creates the worker below through that factory.
        WorkManagerImpl.initialize(this, createWorkConfiguration())
        // KEEP leaves an already scheduled job of this name alone, so a new launch does not
        // restart the one-hour period.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "update_latest_place_forecast",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(UpdateLatestPlaceForecastWorker::class.java, 1, TimeUnit.HOURS).build()
        )

        ProcessLifecycleOwner.get().lifecycle.addObserver(sessionManager.onActivityLifecycleCallbacks)

        yc.g_2.f(this)

        // Loads the settings once per process. ready is set only at the end, after every load call
        // has returned.
        if (!AppSettings.ready) {
            AppSettings.application = this
            AppSettings.prefs = getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)
            AppSettings.prefs.registerOnSharedPreferenceChangeListener(AppSettings)
            AppSettings.broadcastManager = LocalBroadcastManager.getInstance(this)
            // A stored 3, or no stored value since the default is 3, gives Hour3. Any other
            // number, such as 1, gives Hour.
            AppSettings.forecastStep = if (AppSettings.prefs.getInt("forecast_step", 3) == 3) {
                ForecastStep.Hour3
            } else {
                ForecastStep.Hour
            }

            AppSettings.loadPrateMap(AppSettings.prefs, false)
            AppSettings.loadThematicBackground(AppSettings.prefs, false)
            AppSettings.loadPressure(AppSettings.prefs)
            AppSettings.loadSpeed(AppSettings.prefs)

            // Only the exact string temperature_f selects Fahrenheit. A missing key defaults to
            // temperature_c, and that or any other string gives Celsius.
            AppSettings.temperature = if (AppSettings.prefs.getString("temperature_preferences", "temperature_c") == "temperature_f") {
                Temperature.Fahrenheit
            } else {
                Temperature.Celsius
            }
            AppSettings.loadPressureChart(AppSettings.prefs, false)
            AppSettings.loadHealthWidget(AppSettings.prefs, false)
            AppSettings.loadActualWeather(AppSettings.prefs, false)
            AppSettings.ready = true
        }

        AppSettings.analyticsManager = analyticsManager
        notificationsManager.initialize()

        // Enable crash report collection
        val enabled: Boolean? = true

        val arbiter = hd.c_2.a().a.b

        // With enabled fixed to true, the first branch of every check runs: f is cleared, g
        // becomes true, and the collection key is stored as true.
        synchronized(arbiter) {
            if (enabled != null) {
                arbiter.f = false
            }

            arbiter.g = if (enabled != null) {
                enabled
            } else {
                val firebaseApp = arbiter.b
                firebaseApp.a()
                arbiter.a(firebaseApp.a)
            }

            val editor = arbiter.a.edit()
            if (enabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true)
            } else {
                editor.remove("firebase_crashlytics_collection_enabled")
            }
            editor.apply()

            synchronized(arbiter.c) {
                if (arbiter.b()) {
                    if (!arbiter.e) {
                        arbiter.d.trySetResult(null)
                        arbiter.e = true
                    }
                } else {
                    if (arbiter.e) {
                        arbiter.d = TaskCompletionSource()
                        arbiter.e = false
                    }
                }
            }
        }

        (yc.g_2.c().b(ie.c_2::class.java) as ie.c_2).a()

        // Initialize realm
        Realm.init(this)
        // Needs Realm.init first. The default Realm is locations.realm at schema version 2, and
        // LocationsMigration upgrades files stored at an older schema version.
        val config = RealmConfiguration.Builder()
                .name("locations.realm")
                .schemaVersion(2)
                .migration(LocationsMigration())
                .build()
        Realm.setDefaultConfiguration(config)

        // The key comes from string resources. The locale passed is the device default as it is
        // when the app starts.
        Places.initialize(this, getString(R.string.map_api_key), Locale.getDefault())
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only the most severe trim level reaches the listeners. Every other level is just
        // forwarded to super.
        if (level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            // The loop holds the registry lock. Each entry is cast to LowMemoryListener, so an
            // entry of any other type throws ClassCastException.
            synchronized(onLowMemoryController.lock) {
                for (listener in onLowMemoryController.listeners) {
                    (listener as LowMemoryListener).onLowMemory()
                }
            }
        }
    }
}
