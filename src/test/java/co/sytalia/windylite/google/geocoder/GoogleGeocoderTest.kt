/*
 * Builds GoogleGeocoder from StandInGraph's app and debug settings and checks that one Saint
 * Petersburg coordinate comes back with that locality.
 */
package co.sytalia.windylite.google.geocoder

import co.sytalia.windylite.api.StandInGraph
import co.sytalia.windylite.google.geocoder.api.GeocoderApiFactory
import io.realm.Realm
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class GoogleGeocoderTest {

    private val graph = StandInGraph()

    @After
    fun tearDown() = graph.stop()

    @Test
    fun aCoordinateIsGeocodedIntoAPlaceName() {
        // Realm is initialised as the app does it, before the geocoder is built.
        Realm.init(graph.app)
        // ProviderFactory ids 14, 15, 16.
        val geocoder = GoogleGeocoder(graph.app, Locale.US, GeocoderApiFactory(graph.app, graph.debug), graph.debug)

        // getFromLocation suspends and may return null. A null fails the locality check below.
        val address = runBlocking { geocoder.getFromLocation(59.93, 30.33) }

        assertEquals("Saint Petersburg", address?.locality)
    }
}
