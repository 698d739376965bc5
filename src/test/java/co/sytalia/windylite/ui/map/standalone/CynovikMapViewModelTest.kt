package co.sytalia.windylite.ui.map.standalone

import app.prefs.AbTestConfig
import app.util.listeners.ListenerRegistry
import app.windy.analytics.AnalyticsGraph
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.google.geocoder.GoogleGeocoder
import co.sytalia.windylite.google.geocoder.api.GeocoderApiFactory
import co.sytalia.windylite.repository.ConfigRepository
import co.sytalia.windylite.repository.ForecastRepository
import co.sytalia.windylite.repository.MapDataRepository
import co.sytalia.windylite.repository.RadarRepository
import co.sytalia.windylite.repository.location.LocationRepository
import co.sytalia.windylite.ui.forecast.mvvm.data.FetchDataResult
import co.sytalia.windylite.ui.map.radar.RadarProvider
import co.sytalia.windylite.ui.map.radar.cache.RadarCache
import co.sytalia.windylite.ui.map.radar.cache.RadarPrefs
import co.sytalia.windylite.ui.map.radar.cache.TimePeriodCache
import co.sytalia.windylite.ui.map.radar.colors.RadarColors
import co.sytalia.windylite.ui.map.standalone.markers.MarkerLoader
import co.sytalia.windylite.util.location.LocationClient
import co.sytalia.windylite.location.SharedLocationManager
import cynovik.map.MapDataFactory
import cynovik.map.color.PrateMapDataColorCache
import cynovik.map.color.WindMapDataColorCache
import forecastdata.FetchDataResultHolder
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timeline.TimelineState
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // App is not in the build yet
class CynovikMapViewModelTest {

    private val graph = AnalyticsGraph()

    @After
    fun tearDown() = graph.stop()

    @Test
    fun theTimelineIsLoadedFromTheServer() {
        val app = graph.app
        val debug = graph.debug
        Realm.init(app)
        // The view model as SwitchingProvider builds it (view model 5), its parts as ProviderFactory
        // builds them (ids 6, 10, 11, 13, 45, 52, 53, 60 to 66, 68, 69, 83).
        val windyService = graph.data.windyApiFactory.apiServiceNoCache
        val listeners = ListenerRegistry()
        val mapDataRepository = MapDataRepository(windyService, app, debug)
        val radarRepository = RadarRepository(windyService, app, debug)
        val radarProvider = RadarProvider(
            RadarCache(radarRepository, RadarColors(app, mapDataRepository)),
            TimePeriodCache(radarRepository, RadarPrefs(app)),
            listeners,
            mapDataRepository
        )
        val locationClient = LocationClient(app, SharedLocationManager(app, debug))
        val viewModel = CynovikMapViewModel(
            app,
            mapDataRepository,
            ForecastRepository(graph.data.windyApiFactory, app, debug, listeners),
            radarProvider,
            graph.userData,
            ConfigManager(
                AbTestConfig(app, graph.analytics),
                ConfigRepository(windyService, graph.data.deviceIdProvider, app, debug)
            ),
            LocationRepository(app, GoogleGeocoder(app, Locale.US, GeocoderApiFactory(app, debug), debug), debug),
            MarkerLoader(Realm.getDefaultInstance(), locationClient),
            MapDataFactory(app, WindMapDataColorCache(app, listeners), PrateMapDataColorCache(app, listeners)),
            debug
        )

        var timeline: FetchDataResultHolder? = null
        viewModel.timeline.observeForever { timeline = it }

        assertTrue(graph.await { timeline?.result == FetchDataResult.Success })
        assertTrue((timeline!!.payload as TimelineState).days.isNotEmpty())
        assertTrue(graph.data.server.requests.any { it.contains("getTimePeriod") })
    }
}
