/*
 * Builds a MeteoMapView outside any activity, sets its location, and checks that the card's map is
 * centred on that place at zoom 6, with a marker there. The test calls onCreate before setting the
 * location, and it idles the main looper so that work posted for the map has run before googleMap
 * and marker are read.
 */
package co.sytalia.windylite.ui.map.widget

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A plain Application from the config, so the view runs without the program's own application
 * class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeteoMapViewTest {

    @Test
    fun theCardsMapCentresOnThePlaceAndMarksIt() {
        val view = MeteoMapView(RuntimeEnvironment.getApplication())
        view.onCreate(null)
        val place = LatLng(48.85, 2.35)

        view.location = place
        shadowOf(Looper.getMainLooper()).idle()

        val map = view.googleMap!!
        assertEquals(place, map.cameraPosition.target)
        assertEquals(6f, map.cameraPosition.zoom)
        assertEquals(place, view.marker!!.position)
        // The card's map shows no map toolbar.
        assertFalse(map.uiSettings.isMapToolbarEnabled)
    }
}
