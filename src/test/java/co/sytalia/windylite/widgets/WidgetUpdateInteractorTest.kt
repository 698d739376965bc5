package co.sytalia.windylite.widgets

import android.content.Context
import app.util.listeners.ListenerRegistry
import app.windy.settings.AppSettings
import co.sytalia.windylite.api.StandInGraph
import co.sytalia.windylite.google.geocoder.GoogleGeocoder
import co.sytalia.windylite.google.geocoder.api.GeocoderApiFactory
import co.sytalia.windylite.location.SharedLocationManager
import co.sytalia.windylite.repository.ForecastRepository
import co.sytalia.windylite.repository.location.LocationRepository
import co.sytalia.windylite.units.Temperature
import co.sytalia.windylite.util.location.LocationClient
import co.sytalia.windylite.widgets.revised.domain.interactors.update.WidgetUpdateInteractorImpl
import com.cynovik.weather.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.isMyLocationColumnName
import preferences.latColumnName
import preferences.lonColumnName
import preferences.nameColumnName
import preferences.styleColumnName
import widgetdata.ConfigurationRepository
import widgetdata.WeatherDataSource
import widgetloading.WidgetDataLoader
import widgetrendering.WidgetBitmapRenderer
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // App is not in the build yet
class WidgetUpdateInteractorTest {
    private val graph = StandInGraph()

    @After
    fun tearDown() = graph.stop()

    @Test
    fun aWidgetConfiguredForAPlaceGetsTheServersCurrentWeather() {
        val app = graph.app
        // The units as App loads them from the settings.
        val settings = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
        AppSettings.temperature = Temperature.Celsius
        AppSettings.loadSpeed(settings)
        AppSettings.loadPressure(settings)
        addWidget(app, 5, "co.sytalia.windylite.widgets.revised.presentation.widgets.main.BasicWeatherWidget", R.layout.now_weather_basic_widget)
        // As the configuration screen saves a picked place.
        ConfigurationRepository(app).storage.getSharedPreferences().edit()
            .putString(5.styleColumnName(), "Light").putString(5.nameColumnName(), "Riga")
            .putBoolean(5.isMyLocationColumnName(), false)
            .putFloat(5.latColumnName(), 56.95f).putFloat(5.lonColumnName(), 24.1f).commit()
        // ProviderFactory ids 6, 11, 13, 14, 16, 20.
        val forecastRepository = ForecastRepository(graph.windyApiFactory, app, graph.debug, ListenerRegistry())
        val locationRepository = LocationRepository(app, GoogleGeocoder(app, Locale.getDefault(), GeocoderApiFactory(app, graph.debug), graph.debug), graph.debug)
        val interactor = WidgetUpdateInteractorImpl(
            forecastRepository, ConfigurationRepository(app), WeatherDataSource(app), locationRepository,
            LocationClient(app, SharedLocationManager(app, graph.debug)), app
        )

        assertTrue(runBlocking { interactor.updateWidgets(arrayListOf(5)) })

        // What the basic widget's presenter draws.
        val data = WidgetDataLoader(WeatherDataSource(app), ConfigurationRepository(app), WidgetBitmapRenderer(app, 0))
            .getWidgetData(5, R.layout.now_weather_basic_widget)!!
        val now = forecastRepository.getCachedForecast(56.95f.toDouble(), 24.1f.toDouble())!!.interpolatedNow()!!
        assertTrue(data.forecastLoaded)
        assertEquals("Riga", data.locationName)
        assertEquals(now.temperature.format(app, false, false), data.temperature)
    }
}
