package co.sytalia.windylite.ui.forecast.forecast.widgets

import androidx.fragment.app.FragmentActivity
import app.place.PlaceForecast
import app.util.listeners.ListenerRegistry
import app.windy.settings.AppSettings
import app.windy.analytics.AnalyticsGraph
import co.sytalia.windylite.repository.ForecastRepository
import co.sytalia.windylite.units.Pressure
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // App is not in the build yet
class PressureChartWidgetTest {

    private val analytics = AnalyticsGraph()
    private val graph = analytics.data

    @After
    fun tearDown() = analytics.stop()

    @Test
    fun theCardChartsEachDaysPressureOfTheServersForecastUnderTheSetUnit() {
        AppSettings.pressureUnit = Pressure.HPa
        // ProviderFactory id 6.
        val repository = ForecastRepository(graph.windyApiFactory, graph.app, graph.debug, ListenerRegistry())
        val forecast = runBlocking { repository.getForecast2(55.7558, 37.6173, false) }!!
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = PressureChartWidget(activity, analytics.analytics)

        // As the forecast screen hands each card the place's forecast.
        card.setForecast(activity, PlaceForecast("id", "Moscow", null, LatLng(55.7558, 37.6173), forecast, null, activity))

        assertEquals("Pressure, " + activity.getString(Pressure.HPa.message), card.title.text.toString())
        val days = forecast.dropPastItems(activity).data
        assertTrue(days.size > 1)
        val chart = card.chartView.chartData!!
        assertEquals(days.map { it.shortDayName }, chart.headers.map { it.title })
        assertEquals(days.map { it.average().pressure.value }, chart.chartEntries.map { it.y })
    }
}
