/*
 * Drives the place-picking map screen with a real tap and checks the Place it hands back. The map
 * arrives asynchronously and is centred on Paris at zoom 10. The view is then sized and tapped at
 * its exact centre, so the geocoded result should lie at the camera target.
 */
package co.sytalia.windylite.ui.search

import android.os.SystemClock
import android.view.MotionEvent
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.ui.ScreenTest
import com.cynovik.weather.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaceLocationActivityTest : ScreenTest() {

    @Test
    fun aTapOnTheMapReturnsTheGeocodedPlace() {
        // Started as MapOpenAction starts it (a plain intent, request code 11).
        val activity = Robolectric.buildActivity(PlaceLocationActivity::class.java).setup().get()
        val mapView = activity.findViewById<MapView>(R.id.mapView)
        var map: GoogleMap? = null
        mapView.getMapAsync { map = it }
        assertTrue(await { map != null })
        // The camera is set before the tap, so the point under the centre of the view is 48.85,
        // 2.35.
        map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(48.85, 2.35), 10f))
        // At 1080 by 1500 px, the tap point (540, 750) is the view's exact centre.
        mapView.measure(1080, 1500)
        mapView.layout(0, 0, 1080, 1500)

        val time = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 540f, 750f, 0))
        // The UP comes 50 ms after the DOWN at the same point, so the two events read as a tap
        // rather than a drag or a long press.
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 540f, 750f, 0))

        val place = okResult(activity).getParcelableExtra<Place>("place_location")!!
        assertEquals("Paris", place.name)
        // A tolerance of 0.1 degrees allows for the geocoded place sitting slightly off the tapped
        // point.
        assertEquals(48.85, place.latitude, 0.1)
        assertEquals(2.35, place.longitude, 0.1)
    }
}
