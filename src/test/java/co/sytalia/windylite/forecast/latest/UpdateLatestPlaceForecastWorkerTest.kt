package co.sytalia.windylite.forecast.latest

import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.place.PlaceForecast
import co.sytalia.windylite.App
import co.sytalia.windylite.DaggerAppComponent
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.ui.ScreenTest
import co.sytalia.windylite.widgets.startEnqueuedWork
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The latest-place refresh as the program runs it: App enqueues it, App's WorkManager runs it against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class UpdateLatestPlaceForecastWorkerTest : ScreenTest() {

    @Test
    fun appEnqueuesTheRefreshAndItStoresTheServersForecastForTheLatestPlace() {
        val app = RuntimeEnvironment.getApplication() as App
        val graph = app.generatedComponent() as DaggerAppComponent
        val latest = graph.latestPlaceForecastProvider.get()
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("update_latest_place_forecast").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })

        // Riga stored as the forecast screen stores its place, then marked as saved long ago.
        val forecast = runBlocking { graph.forecastRepositoryProvider.get().getForecast2(56.95, 24.1, true) }
        latest.put(PlaceForecast(Place(latitude = 56.95, longitude = 24.1, name = "Riga"), forecast, null, app))
        assertTrue(await { latest.sharedPreferences.contains("key_time") })
        latest.sharedPreferences.edit().putLong("key_time", 0).commit()
        val requests = server.requests.size

        // Without location permission the worker refreshes the stored place.
        startEnqueuedWork(app, UpdateLatestPlaceForecastWorker::class.java.name)

        assertTrue(await { latest.sharedPreferences.getLong("key_time", 0) > 0 })
        assertTrue(server.requests.drop(requests).any { "getForecastLite&nocache=1" in it && "lat=56.95" in it })
        assertEquals(24.1, latest.load()!!.latLng!!.longitude, 1e-9)
    }
}
