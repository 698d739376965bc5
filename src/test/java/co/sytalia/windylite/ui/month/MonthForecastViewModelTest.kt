package co.sytalia.windylite.ui.month

import app.util.listeners.ListenerRegistry
import co.sytalia.windylite.api.StandInGraph
import co.sytalia.windylite.repository.ForecastRepository
import co.sytalia.windylite.ui.forecast.mvvm.data.FetchDataResult
import com.google.android.gms.maps.model.LatLng
import forecastdata.FetchDataResultHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class MonthForecastViewModelTest {

    private val graph = StandInGraph()

    @After
    fun tearDown() = graph.stop()

    @Test
    fun aPlaceGetsTheServersThirtyDaysFromTheStartOfItsWeekWithAMoonStatePerDay() {
        // ProviderFactory id 6; SwitchingProvider builds the view model with the app context.
        val repository = ForecastRepository(graph.windyApiFactory, graph.app, graph.debug, ListenerRegistry())
        val viewModel = MonthForecastViewModel(graph.app, repository)
        val results = mutableListOf<FetchDataResultHolder>()
        viewModel.forecast.observeForever { results += it }

        viewModel.input.submit(LatLng(55.7558, 37.6173))
        val end = System.currentTimeMillis() + 30_000
        while (results.none { it.result != FetchDataResult.Loading } && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertEquals(FetchDataResult.Loading, results.first().result)
        val month = results.last().payload as MonthForecast
        val days = month.weatherForecast!!.data
        assertEquals(Calendar.getInstance().firstDayOfWeek, days.first().dayOfWeek)
        // Each of the 30 CFS days (6-hourly from UTC midnight today) lies in one of the days.
        val today = System.currentTimeMillis() / 1000 / 86400 * 86400
        for (i in 0 until 30) {
            val noon = today + i * 86400L + 12 * 3600L
            assertTrue("day $i", days.any { noon in it.dayStart..it.dayEnd })
        }
        assertTrue(days.zipWithNext().all { (a, b) -> b.dayStart > a.dayEnd })
        assertEquals(days.size, month.moonForecast.forecast.size)
    }
}
