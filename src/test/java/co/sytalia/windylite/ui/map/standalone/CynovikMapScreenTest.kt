/*
 * Drives CynovikMapActivity under Robolectric and checks the map screen end to end: the camera
 * target, the timeline hours, layer switching, the paywall for rain, marker popups and their
 * forecast values. Each test opens the screen through open(), which records how many requests the
 * shared server already holds, so requests() covers only what this screen sent. fragment() and
 * map() reach the fragment and its GoogleMap, and tap() sends a down and up pair. awaitTimeline()
 * and hourUnderSelector() settle the timeline after a selection and read it. The order matters:
 * open the screen first, wait for the mapDataPng request, then inspect the timeline or tap.
 */
package co.sytalia.windylite.ui.map.standalone

import co.sytalia.windylite.ui.ScreenTest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.sytalia.windylite.ui.map.standalone.timeline.view.HourView
import co.sytalia.windylite.ui.map.standalone.timeline.view.TimelineView
import android.widget.RadioButton
import co.sytalia.windylite.dao.PlaceDao
import co.sytalia.windylite.dao.PlaceSaveTransaction
import co.sytalia.windylite.ui.map.standalone.details.ForecastLoadedState
import co.sytalia.windylite.ui.map.standalone.details.ForecastType
import co.sytalia.windylite.ui.pro.BuyProActivity
import io.realm.Realm
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import app.forecast.ForecastUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.cynovik.weather.R
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import timeline.TimelineState
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/** The full map screen as the precipitation card opens it, App from the manifest, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CynovikMapScreenTest : ScreenTest() {

    /**
     * The place the screen opens at by default; the favourites test saves it as Rivoli, Paris and
     * expects lat=48.85 in a getForecastLite request.
     */
    private val place = LatLng(48.85, 2.35)

    /**
     * Index into server.requests at the moment the current screen was opened. With 12 requests
     * already logged it is 12, so requests() starts at the 13th and skips traffic from earlier
     * tests or earlier opens in the same test.
     */
    private var firstRequest = 0

    /** What the server received since this test opened the screen. */
    private fun requests() = server.requests.drop(firstRequest)

    /**
     * The request count is taken before the activity is built, so every request the screen sends
     * falls inside requests(). setup() takes the activity through creation to resumed and visible.
     */
    private fun open(at: LatLng = place): ActivityController<CynovikMapActivity> {
        firstRequest = server.requests.size
        // The intent comes from the same ForecastUtils factory the program uses and carries a
        // MapPlaceInfo for the place.
        val intent = ForecastUtils.createCynovikMapIntent(RuntimeEnvironment.getApplication(), MapPlaceInfo(at))
        return Robolectric.buildActivity(CynovikMapActivity::class.java, intent).setup()
    }

    /**
     * The cast throws if R.id.container holds no CynovikMapFragment.
     */
    private fun fragment(activity: CynovikMapActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.container) as CynovikMapFragment

    /**
     * The callback may run later on the main looper, so the looper is idled before the captured
     * value is read; if it still has not run, map!! throws and the test fails.
     */
    private fun map(fragment: CynovikMapFragment): GoogleMap {
        var map: GoogleMap? = null
        fragment.binding!!.mapView.getMapAsync { map = it }
        ShadowLooper.idleMainLooper()
        return map!!
    }

    @Test
    fun theMapOpensAtThePlaceAndLoadsTheTimelineAndMapData() {
        // Waits until the stored config reads the banner flag as 1 before the screen opens, so the
        // screen sees it.
        assertTrue(await { config().testManager.getInt("ab_banner_on_map") == 1 })
        val activity = open().get()
        val fragment = fragment(activity)

        assertTrue(await { requests().any { it.contains("mapDataPng") } })
        assertTrue(requests().any { it.contains("getTimePeriod") })
        val binding = fragment.binding!!
        assertTrue(binding.timeline.timestamps!!.isNotEmpty())
        assertEquals(View.GONE, binding.error.visibility)
        assertEquals(place, map(fragment).cameraPosition.target)

        // The Pro banner (a free user) has its own height: close, search, layers and map type show below it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The banner must be laid out, at least 1 px high, and stay under a quarter of the screen:
        // on a 1280 px root it may be 1 to 319 px.
        assertTrue(binding.proWidget.height in 1 until binding.root.height / 4)
        // Each top control must end inside the root, so a banner pushing them down cannot move
        // them off screen.
        for (control in listOf(binding.closeMapButton, binding.searchMapButton, binding.layerTypeButton, binding.mapTypeButton)) {
            assertTrue(control.bottom <= binding.root.height)
        }
    }

    /**
     * Runs the same checks on two screen sizes, each with a fresh activity opened after
     * setQualifiers, so the width and the pixels per hour differ between rounds.
     */
    @Test
    fun onANarrowAndAWideScreenTheTimelineSelectsTheHourUnderItsSelector() {
        // Sydney, whose days begin at 13:00 UTC.
        val sydney = LatLng(-33.87, 151.21)
        // The zone that MapPlaceInfo derives for Sydney is used later to format each hour's date.
        val zone = MapPlaceInfo(sydney).timeZone
        // Saving Sydney as a favourite puts a marker there, which the popup check at the end of
        // each round taps.
        Realm.getDefaultInstance().use {
            it.executeTransaction(PlaceSaveTransaction(PlaceDao(it), "fav", sydney.latitude, sydney.longitude, "Circular Quay", "Sydney", true, false, 1L, "", 0))
        }
        for (screen in listOf("w320dp-h480dp-mdpi", "w360dp-h640dp-xhdpi")) {
            RuntimeEnvironment.setQualifiers(screen)
            val fragment = fragment(open(sydney).get())
            val timeline = fragment.binding!!.timeline
            val viewModel = ViewModelProvider(fragment)[CynovikMapViewModel::class.java]
            assertTrue(await { requests().any { it.contains("mapDataPng") } })
            awaitTimeline(viewModel, timeline)
            val hours = timeline.timestamps!!
            // Index of the hour selected on load; every later selection is expected at this index
            // plus the total drag so far.
            val chosen = hours.indexOf(viewModel.state.timestamp)
            // Released without moving, then after a drag of 3 hours and one of 1 hour.
            var moved = 0
            // Drags add up, so after 0, 3 and 1 hours the expected index is chosen, chosen + 3 and
            // chosen + 4.
            for (drag in listOf(0, 3, 1)) {
                moved += drag
                // One hour spans width / hoursPerScreen pixels. For example, 720 px over 6 hours
                // gives 120 px, so a drag of 3 scrolls 360 px.
                timeline.scrollView.scrollBy(drag * timeline.width / timeline.hoursPerScreen, 0)
                // The tap at (10, 10) delivers the release that makes the timeline select the hour
                // under its selector; idling 200 ms lets that selection run.
                tap(timeline.scrollView, 10f, 10f)
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
                assertEquals(chosen + moved, hours.indexOf(viewModel.state.timestamp))
                val label = hourUnderSelector(timeline)
                // The label under the selector must read the selected hour's time, and its text
                // must fit between its paddings without being cut.
                assertEquals(viewModel.state.timestamp!!.time, label.text.toString())
                assertTrue(label.paint.measureText(label.text.toString()) <= label.width - label.totalPaddingStart - label.totalPaddingEnd)
                // The timeline each selection loads keeps the title of the day at its left edge in view (the edge
                // 4, then 5 hours into the timeline: at least one of them inside a day).
                awaitTimeline(viewModel, timeline)
                // Picks the day whose bounds contain the scroll offset, the day at the left edge;
                // single() fails if no day or more than one does.
                val left = timeline.container.itemViews.single { timeline.scrollView.scrollX in it.left until it.right }
                // A negative window x would mean the date title had scrolled past the left edge.
                assertTrue(IntArray(2).also { left.dateHeader.dateText.getLocationInWindow(it) }[0] >= 0)
            }
            // Each day holds the hours of its date in the place's zone.
            val dayFormat = SimpleDateFormat("EEE, d MMM", Locale.getDefault()).apply { timeZone = zone }
            // Timestamps are seconds, hence * 1000. Every hour of a day, formatted in the place's
            // zone, must give exactly that day's date, so no hour lands in a neighbouring day.
            for (day in timeline.container.data!!) {
                assertEquals(setOf(day.date), day.hours.map { dayFormat.format(Date(it.timestamp * 1000)) }.toSet())
            }
            // The marker's popup shows the selected hour's forecast, its wind speed whole beside its rotated icon.
            val point = map(fragment).projection.toScreenLocation(sydney)
            // The 20 dp offset above the projected point is turned into pixels through the
            // density: 40 px at density 2.
            tap(fragment.binding!!.mapView, point.x.toFloat(), point.y - 20 * fragment.resources.displayMetrics.density)
            val popup = fragment.binding!!.forecastDetails
            assertTrue(await { popup.forecastDetails is ForecastLoadedState })
            // The popup must show the forecast for the hour the timeline selected.
            assertEquals(viewModel.state.timestamp!!.timestamp, popup.forecastDetails!!.presenter.timestamp)
            ShadowLooper.idleMainLooper()
            val icon = popup.findViewById<ImageView>(R.id.weatherParamImage)
            val speed = popup.findViewById<TextView>(R.id.weatherParam)
            // View rotation is in degrees; it is converted to radians for the trigonometry below.
            val turn = Math.toRadians(icon.rotation.toDouble())
            // Content of width w rotated by t spans w(|cos t| + |sin t|) across, and half of that
            // added to the icon's centre is its right edge, which must not pass the speed text.
            // For w = 24 px at 45° the span is about 33.9 px, so the edge is the centre plus about
            // 17 px.
            assertTrue(icon.x + icon.width / 2 + (icon.width - icon.paddingLeft - icon.paddingRight) * (abs(cos(turn)) + abs(sin(turn))) / 2 <= speed.x)
            // A single line means the speed is not wrapped.
            assertEquals(1, speed.lineCount)
        }
    }

    /**
     * The hour must be chosen where scrolling stops, not where the finger lifted: after the
     * release at 0 ms, 3 hours of scroll arrive within 150 ms.
     */
    @Test
    fun aFlingThatGoesOnAfterTheReleaseSelectsTheHourWhereItStops() {
        val fragment = fragment(open().get())
        val timeline = fragment.binding!!.timeline
        val viewModel = ViewModelProvider(fragment)[CynovikMapViewModel::class.java]
        assertTrue(await { requests().any { it.contains("mapDataPng") } })
        awaitTimeline(viewModel, timeline)
        val hours = timeline.timestamps!!
        val chosen = hours.indexOf(viewModel.state.timestamp)
        // Pixel width of one hour, used to scroll by whole hours.
        val hour = timeline.width / timeline.hoursPerScreen

        // Released, then the fling moves the timeline 1 hour in the first 100 ms and 2 more after them.
        tap(timeline.scrollView, 10f, 10f)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // The first scroll comes 50 ms after the release, and the second 100 ms after that.
        timeline.scrollView.scrollBy(hour, 0)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        timeline.scrollView.scrollBy(2 * hour, 0)
        // 300 ms with no further movement lets the selection follow the last scroll, replacing any
        // made at the release or in between.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)

        // One hour plus two more gives chosen + 3.
        assertEquals(chosen + 3, hours.indexOf(viewModel.state.timestamp))
    }

    /**
     * Waits for the timeline that the selected hour loads, and for its smooth scroll, posted 500 ms later; the
     * scroll moves as the screen draws its frames, which Robolectric doesn't draw.
     */
    private fun awaitTimeline(viewModel: CynovikMapViewModel, timeline: TimelineView) {
        // Passes only once a loaded TimelineState has a selectedTimestamp equal to the view
        // model's selected hour, so a timeline still left from the previous selection does not
        // count.
        assertTrue(await {
            val loaded = viewModel.timeline.value?.payload as? TimelineState
            viewModel.state.timestamp != null && loaded?.selectedTimestamp == viewModel.state.timestamp!!.timestamp
        })
        // One second covers the 500 ms delay before the smooth scroll is posted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The scroller is advanced by hand because no frames are drawn.
        timeline.scrollView.computeScroll()
    }

    /**
     * Takes the selector's horizontal centre in window coordinates and returns the text of the one
     * HourView whose window span contains it; single() fails if the centre falls between hours or
     * over more than one.
     */
    private fun hourUnderSelector(timeline: TimelineView): TextView {
        val selector = IntArray(2).also { timeline.hourSelector.getLocationInWindow(it) }[0] + timeline.hourSelector.width / 2
        return timeline.container.itemViews.flatMap { views(it, HourView::class.java) }.single { hour ->
            val x = IntArray(2).also { hour.getLocationInWindow(it) }[0]
            selector in x until x + hour.width
        }.hourText
    }

    @Test
    fun aLayerChangeReloadsTheTimelineAndMapData() {
        val activity = open().get()
        val fragment = fragment(activity)
        val binding = fragment.binding!!
        val viewModel = ViewModelProvider(fragment)[CynovikMapViewModel::class.java]
        assertTrue(await { requests().any { it.contains("mapDataPng") } })
        // Kept by reference: assertNotSame below only proves that a different list object was set.
        val windHours = binding.timeline.timestamps

        binding.layerTypeOptions.findViewById<View>(R.id.layer_prate_button).performClick()

        // Rain on the radar (the default mode): the radar's hours and frames, synced from the server when the screen
        // opened.
        assertTrue(await { viewModel.mapData.value?.payload is RadarMapDataResult })
        assertTrue(requests().any { it.contains("getRadarsGlobally") })
        assertNotSame(windHours, binding.timeline.timestamps)
        // The layer list keeps one choice.
        assertTrue(binding.layerTypeOptions.findViewById<View>(R.id.layer_prate_button).isSelected)
        assertFalse(binding.layerTypeOptions.findViewById<View>(R.id.layer_wind_button).isSelected)
    }

    @Test
    fun aFreeUserChoosingRainOpensThePaywall() {
        val activity = open().get()
        val binding = fragment(activity).binding!!
        binding.layerTypeOptions.findViewById<View>(R.id.layer_prate_button).performClick()
        // Idling runs the work posted by the layer click before the rain button is clicked.
        ShadowLooper.idleMainLooper()

        binding.prateType.findViewById<RadioButton>(R.id.ptv_radio_button_rain).performClick()

        // nextStartedActivity gives the first started activity not yet read; the test fails here
        // if none was started.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BuyProActivity::class.java.name, started.component!!.className)
        // The switch stays on radar.
        assertTrue(binding.prateType.findViewById<RadioButton>(R.id.ptv_radio_button_radar).isChecked)
    }

    @Test
    fun aTapOnAFavouritesMarkerShowsItsForecastAndAMapTapClearsIt() {
        Realm.getDefaultInstance().use {
            it.executeTransaction(PlaceSaveTransaction(PlaceDao(it), "fav", place.latitude, place.longitude, "Rivoli", "Paris", true, false, 1L, "", 0))
        }
        val activity = open().get()
        val fragment = fragment(activity)
        val binding = fragment.binding!!
        assertTrue(await { requests().any { it.contains("mapDataPng") } })

        // Map-data requests so far; the marker tap must add none.
        val mapLoads = requests().count { it.contains("mapDataPng") }
        val point = map(fragment).projection.toScreenLocation(place)
        val density = activity.resources.displayMetrics.density
        tap(binding.mapView, point.x.toFloat(), point.y - 20 * density)

        val popup = binding.forecastDetails
        assertTrue(await { popup.forecastDetails is ForecastLoadedState })
        assertEquals(View.VISIBLE, popup.visibility)
        assertEquals("Paris", (popup.forecastDetails as ForecastLoadedState).location.toString())
        // Choosing a place loads no map data again.
        assertEquals(mapLoads, requests().count { it.contains("mapDataPng") })

        // A tap on the map away from the marker clears it.
        tap(binding.mapView, point.x + 100 * density, point.y + 100 * density)
        assertTrue(await { popup.forecastDetails == null })
        assertEquals(View.GONE, popup.visibility)
        // The forecast the popup showed was requested for this latitude.
        assertTrue(requests().any { it.contains("getForecastLite") && it.contains("lat=48.85") })

        // On the accumulated-precipitation layer the tap shows the precipitation forecast.
        binding.layerTypeOptions.findViewById<View>(R.id.layer_accum_prate_button).performClick()
        tap(binding.mapView, point.x.toFloat(), point.y - 20 * density)
        assertTrue(await { (popup.forecastDetails as? ForecastLoadedState)?.presenter?.forecastType == ForecastType.Prate })
        // Its value is the precipitation of the hour nearest the chosen time, in millimetres.
        val shown = popup.forecastDetails as ForecastLoadedState
        // Reads the same forecast through the view model's repository, inside runBlocking, which
        // waits for it on the test thread.
        val forecast = runBlocking { ViewModelProvider(fragment)[CynovikMapViewModel::class.java].forecastRepository.getForecast2(place.latitude, place.longitude, false) }!!
        // Flattens days into hours and picks the hour closest to the popup's timestamp: a popup at
        // 10:20 with hours 09:00, 10:00 and 11:00 picks 10:00. On a tie the first hour wins.
        val nearest = forecast.data.flatMap { it.data }.minByOrNull { abs(shown.presenter.timestamp - it.timestamp) }!!
        // The value is formatted to one decimal and followed by the mm unit string; for example,
        // 0.46 gives "0.5".
        assertEquals(DecimalFormat("0.0").format(nearest.precipitation) + " " + activity.getString(R.string.settings_screen_mm_unit), shown.weatherParam)
    }

    /**
     * Sends a down and then an up 50 ms later at the same point, so the view sees a short tap
     * without movement.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }
}
