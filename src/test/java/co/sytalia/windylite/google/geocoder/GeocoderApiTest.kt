package co.sytalia.windylite.google.geocoder

import co.sytalia.windylite.api.StandInGraph
import co.sytalia.windylite.google.geocoder.api.GeocoderApiFactory
import co.sytalia.windylite.google.geocoder.model.AddressComponentType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // App is not in the build yet
class GeocoderApiTest {

    private val graph = StandInGraph()

    @After
    fun tearDown() = graph.stop()

    @Test
    fun coordinateIsGeocodedIntoAPlaceName() {
        // ProviderFactory id 16; GoogleGeocoder (id 14) reads the same api.value and asks as here.
        val api = GeocoderApiFactory(graph.app, graph.debug).api.value

        val response = runBlocking { api.geocode("48.860000,2.340000", "en", "standin-maps-key") }

        val body = response.body()!!
        assertTrue(body.isOk())
        assertEquals("Paris", body.results!![0].getAddressComponent("locality", AddressComponentType.Short))
        assertEquals("France", body.results!![0].getAddressComponent("country", AddressComponentType.Long))
        assertTrue(graph.server.requests.any { it.startsWith("GET /maps/api/geocode/json?location_type=ROOFTOP") })
    }
}
