/*
 * Runs ActualWeatherWorker directly, outside WorkManager, and checks the ongoing notification it
 * posts. The test sets the units in AppSettings, grants both location permissions and plants a
 * current last-known GPS location. It then builds the repository and location client the worker
 * takes, and hand-builds WorkerParameters on a direct executor. After doWork, the expected
 * temperature is read from the repository's cache for the same coordinates. The notification text
 * is therefore compared with the forecast the worker itself fetched, not with a fixed number.
 */
package co.sytalia.windylite.ui.weather

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.util.listeners.ListenerRegistry
import app.windy.settings.AppSettings
import co.sytalia.windylite.api.StandInGraph
import co.sytalia.windylite.location.SharedLocationManager
import co.sytalia.windylite.repository.ForecastRepository
import co.sytalia.windylite.units.Temperature
import co.sytalia.windylite.util.location.LocationClient
import com.cynovik.weather.R
import com.google.common.util.concurrent.Futures
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class ActualWeatherWorkerTest {

    /**
     * The graph is stopped in tearDown after each test.
     */
    private val graph = StandInGraph()

    @After
    fun tearDown() = graph.stop()

    @Test
    fun theWorkerPostsTheNotificationWithTheCurrentTemperature() {
        // The units as App loads them from the settings.
        val settings = graph.app.getSharedPreferences(graph.app.packageName + "_preferences", Context.MODE_PRIVATE)
        // Units are set before doWork, so they are in place when the temperature is formatted.
        AppSettings.temperature = Temperature.Celsius
        AppSettings.loadSpeed(settings)
        AppSettings.loadPressure(settings)
        // Both permissions are granted, so the location client may read the last-known location
        // planted below.
        shadowOf(graph.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = graph.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The time is set to now, so the location is current. The same 55.7558, 37.6173 is used
        // afterwards to read the cache.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 55.7558; longitude = 37.6173; time = System.currentTimeMillis()
        })
        // ProviderFactory ids 6 and 11, as the worker factory passes them.
        val repository = ForecastRepository(graph.windyApiFactory, graph.app, graph.debug, ListenerRegistry())
        val locationClient = LocationClient(graph.app, SharedLocationManager(graph.app, graph.debug))
        // Runs each task on the calling thread, so any work handed to either executor finishes
        // before the call returns.
        val direct = Executor { it.run() }
        // The last two arguments answer progress and foreground updates with futures that are
        // already complete, so neither kind of update waits.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
            WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> Futures.immediateVoidFuture() }, { _, _, _ -> Futures.immediateVoidFuture() }
        )
        val worker = ActualWeatherWorker(graph.app, params, repository, locationClient)

        // runBlocking holds the test thread until doWork returns its Result.
        val result = runBlocking { worker.doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        // The !! calls fail unless doWork cached a forecast for these exact coordinates, and
        // unless that forecast has a value for now.
        val current = repository.getCachedForecast(55.7558, 37.6173)!!.interpolatedNow()!!
        val notification = shadowOf(graph.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // FLAG_ONGOING_EVENT marks a notification the user cannot swipe away.
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        // Applies the RemoteViews into a real view tree, so the TextView's text can be read.
        val view = notification.contentView.apply(graph.app, FrameLayout(graph.app))
        assertEquals(
            current.temperature.format(graph.app, false, false),
            view.findViewById<TextView>(R.id.actual_weather_temperature).text.toString()
        )
    }
}
