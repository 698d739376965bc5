package co.sytalia.windylite.ui.forecast.mvvm

import androidx.lifecycle.SavedStateHandle
import app.place.PlaceForecast
import app.prefs.AbTestConfig
import app.util.listeners.ListenerRegistry
import app.windy.analytics.AnalyticsGraph
import app.windy.settings.AppSettings
import co.sytalia.windylite.UserCountryProvider
import co.sytalia.windylite.analytics.usecase.LogUserCountryUseCase
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.config.UserIdentityStore
import co.sytalia.windylite.core.session.CynovikSessionManager
import co.sytalia.windylite.core.session.data.SessionRepository
import co.sytalia.windylite.google.geocoder.GoogleGeocoder
import co.sytalia.windylite.google.geocoder.api.GeocoderApiFactory
import co.sytalia.windylite.location.SharedLocationManager
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.repository.ConfigRepository
import co.sytalia.windylite.repository.ForecastRepository
import co.sytalia.windylite.repository.MapDataRepository
import co.sytalia.windylite.repository.RadarRepository
import co.sytalia.windylite.repository.location.LocationRepository
import co.sytalia.windylite.ui.forecast.whatsnew.ReleaseNotesManager
import co.sytalia.windylite.ui.map.radar.RadarProvider
import co.sytalia.windylite.ui.map.radar.cache.RadarCache
import co.sytalia.windylite.ui.map.radar.cache.RadarPrefs
import co.sytalia.windylite.ui.map.radar.cache.TimePeriodCache
import co.sytalia.windylite.ui.map.radar.colors.RadarColors
import co.sytalia.windylite.units.Temperature
import co.sytalia.windylite.util.ViewUtils
import com.google.android.gms.maps.model.LatLng
import co.sytalia.windylite.ui.map.standalone.RadarMapDataRequest
import cynovik.map.data.LayerType
import io.realm.Realm
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // App is not in the build yet
class ForecastViewModelTest {

    private val graph = AnalyticsGraph()

    @After
    fun tearDown() = graph.stop()

    @Test
    fun aRequestedPlaceGetsTheServersForecast() {
        Realm.init(graph.app)
        AppSettings.temperature = Temperature.Celsius
        // A stored place at the coordinate, so the place is found without the geocoder.
        val latLng = LatLng(55.7558, 37.6173)
        Realm.getDefaultInstance().executeTransaction {
            it.insertOrUpdate(Place(ViewUtils.placeId(latLng.latitude, latLng.longitude), latLng.latitude, latLng.longitude, "", "Moscow"))
        }
        val viewModel = viewModel()

        var shown: PlaceForecast? = null
        viewModel.forecast.observeForever { shown = it }
        viewModel.latLngRequestRepository.state.value = LatLngPlaceRequest(latLng, false)

        assertTrue(graph.await { shown != null })
        assertEquals("Moscow", shown!!.placeName)
        val now = shown!!.forecast!!.interpolatedNow()
        assertNotNull(now)
        assertTrue(graph.data.server.requests.any { it.contains("method=getForecastLite") })
    }

    @Test
    fun aRemovedFavouriteIsOfferedForUndoAndComesBack() {
        Realm.init(graph.app)
        val place = Place("p1", 1.0, 2.0, "", "Home", isFavorite = true)
        Realm.getDefaultInstance().executeTransaction { it.insertOrUpdate(place) }
        val viewModel = viewModel()
        fun storedIsFavorite() = Realm.getDefaultInstance().where(Place::class.java).equalTo("id", "p1").findFirst()!!.isFavorite

        viewModel.unfavoritePlace(place)
        assertTrue(graph.await { viewModel.placeRequests.value == place })
        assertEquals(false, storedIsFavorite())

        viewModel.addFavorite(place)
        assertTrue(graph.await { storedIsFavorite() })
    }

    @Test
    fun thePrecipitationCardAsksForTheLatestRadarFrameNotAfterNow() {
        val request = NowMapDataRequestLiveData(
            MapDataRepository(graph.data.windyApiFactory.apiServiceNoCache, graph.app, graph.debug), MainScope()
        )
        request.observeForever { }

        assertTrue(graph.await { request.value != null })
        val radar = request.value as RadarMapDataRequest
        val now = System.currentTimeMillis() / 1000
        assertTrue(radar.timestamp <= now && now - radar.timestamp < 3600)
        assertEquals(LayerType.Prate, radar.layerType)
        assertTrue(graph.data.server.requests.any { it.contains("method=getTimePeriod") && it.contains("model=radars") })
    }

    /** The view model as SwitchingProvider builds it (view model 2), its parts as ProviderFactory builds them. */
    private fun viewModel(): ForecastViewModel {
        val app = graph.app
        val debug = graph.debug
        val windyService = graph.data.windyApiFactory.apiServiceNoCache
        val listeners = ListenerRegistry()
        val mapDataRepository = MapDataRepository(windyService, app, debug)
        val radarRepository = RadarRepository(windyService, app, debug)
        val locationManager = SharedLocationManager(app, debug)
        return ForecastViewModel(
            SavedStateHandle(),
            graph.userData,
            ConfigManager(
                AbTestConfig(app, graph.analytics),
                ConfigRepository(windyService, graph.data.deviceIdProvider, app, debug)
            ),
            ReleaseNotesManager(app, CynovikSessionManager(app, graph.analytics, SessionRepository(app), graph.scope)),
            RadarProvider(
                RadarCache(radarRepository, RadarColors(app, mapDataRepository)),
                TimePeriodCache(radarRepository, RadarPrefs(app)),
                listeners,
                mapDataRepository
            ),
            ForecastRepository(graph.data.windyApiFactory, app, debug, listeners),
            UserIdentityStore(app),
            app,
            mapDataRepository,
            LocationRepository(app, GoogleGeocoder(app, Locale.US, GeocoderApiFactory(app, debug), debug), debug),
            graph.analytics,
            LogUserCountryUseCase(UserCountryProvider(locationManager, app, debug), graph.analytics),
            ForecastViewState(),
            debug
        )
    }
}
