package co.sytalia.windylite.ui.search.list

import app.prefs.AbTestConfig
import app.windy.analytics.AnalyticsGraph
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.google.geocoder.GoogleGeocoder
import co.sytalia.windylite.google.geocoder.api.GeocoderApiFactory
import co.sytalia.windylite.repository.ConfigRepository
import co.sytalia.windylite.repository.location.LocationRepository
import com.cynovik.weather.R
import com.google.android.libraries.places.api.Places
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class SearchViewModelTest {

    private val graph = AnalyticsGraph()

    @After
    fun tearDown() = graph.stop()

    private fun viewModel(): SearchViewModel {
        val app = graph.app
        // As App.onCreate sets up Places.
        Places.initialize(app, app.getString(R.string.map_api_key), Locale.US)
        // ProviderFactory ids 13 to 16, 52 and 53; SwitchingProvider view model 11.
        val locationRepository = LocationRepository(
            app, GoogleGeocoder(app, Locale.US, GeocoderApiFactory(app, graph.debug), graph.debug), graph.debug
        )
        val config = ConfigManager(
            AbTestConfig(app, graph.analytics),
            ConfigRepository(graph.data.windyApiFactory.apiServiceNoCache, graph.data.deviceIdProvider, app, graph.debug)
        )
        return SearchViewModel(locationRepository, config)
    }

    @Test
    fun aTypedQueryListsTheMatchingPlaces() {
        val viewModel = viewModel()

        viewModel.findLocationsByName("Lond")

        assertTrue(graph.await { viewModel.locationsLiveData.value != null })
        val results = viewModel.locationsLiveData.value!!
        assertEquals("Lond", results.query)
        assertEquals(listOf("London"), results.places.map { it.primaryName })
    }

    @Test
    fun aTappedPlaceIsHandedBackWithItsCoordinates() {
        val viewModel = viewModel()
        viewModel.findLocationsByName("Lond")
        assertTrue(graph.await { viewModel.locationsLiveData.value != null })

        // What SearchListAdapter.onItemClick passes on through SearchActivity.onPlaceSelected.
        viewModel.getLocationDetails(viewModel.locationsLiveData.value!!.places.first())

        assertTrue(graph.await { viewModel.placeLiveData.value != null })
        val place = viewModel.placeLiveData.value!!
        assertEquals("London", place.name)
        assertEquals(51.5, place.latitude, 0.1)
        assertEquals(false, viewModel.isLoading.value)
    }
}
