package co.sytalia.windylite.ui.forecast

import co.sytalia.windylite.ui.ScreenTest
import android.content.Intent
import android.app.Activity
import org.robolectric.android.controller.ActivityController
import app.ui.hilt.MainTabsFragment
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.GridLayoutManager
import app.windy.settings.AppSettings
import app.prefs.IntPref
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.ui.forecast.forecast.widgets.DayForecastMainScreenWidget
import co.sytalia.windylite.ui.forecast.forecast.widgets.PressureChartWidget
import co.sytalia.windylite.ui.forecast.forecast.widgets.manager.WidgetType
import co.sytalia.windylite.ui.pro.BuyProActivity
import co.sytalia.windylite.units.Temperature
import com.google.android.material.snackbar.SnackbarContentLayout
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import java.time.Duration
import java.util.concurrent.TimeUnit
import androidx.core.view.GravityCompat
import com.google.android.gms.maps.model.LatLng
import android.Manifest
import android.location.Location
import android.location.LocationManager
import co.sytalia.windylite.ui.forecast.health.air.AirQualityView
import co.sytalia.windylite.ui.forecast.health.moon.MoonPhaseForecastView
import co.sytalia.windylite.ui.forecast.health.uv.UVChartRenderer
import co.sytalia.windylite.ui.forecast.health.uv.UVView
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import co.sytalia.windylite.App
import co.sytalia.windylite.DaggerAppComponent
import co.sytalia.windylite.config.main.screen.params.ScreenType
import co.sytalia.windylite.ui.MainActivity
import com.cynovik.weather.R
import forecast.LocationForecast
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The forecast screen as the program opens it after onboarding, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ForecastScreenTest : ScreenTest() {

    /** Onboarding completed as the program completes it, then MainActivity opened for a place. */
    private fun start(lat: Double? = 55.7558, lon: Double? = 37.6173): MainActivity = launch(lat, lon).get()

    /**
     * Returns the controller rather than the activity, so callers can pause, stop, restart and
     * resume it.
     */
    private fun launch(lat: Double?, lon: Double?): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication() as App
        // Without the wait, MainActivity could still read the session as not onboarded and open
        // onboarding instead of the forecast.
        app.sessionManager.completeOnboarding()
        // The main looper runs the session manager's write, so it is idled while waiting.
        awaitValue { runBlocking { app.sessionManager.observeSession().first() }.takeIf { s -> s.isOnboardingCompleted } }
        // With lat null no extras are put and the screen opens with no place. When lat is given,
        // lon is put beside it as passed.
        val intent = Intent(app, MainActivity::class.java).apply { lat?.let { putExtra("lat", it).putExtra("lon", lon) } }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    private fun open(lat: Double? = 55.7558, lon: Double? = 37.6173): ForecastFragment =
        fragment(launch(lat, lon))

    private fun fragment(controller: ActivityController<MainActivity>): ForecastFragment {
        val activity = controller.get()
        // The fragment is returned only once lastPlaceId is set, so callers get a screen that has
        // already chosen a place.
        val fragment = awaitValue { activity.supportFragmentManager.findFragmentById(R.id.container) as? ForecastFragment }
        awaitValue { fragment.lastPlaceId }
        return fragment
    }

    /**
     * Up to 200 tries 50 ms apart. Unlike ScreenTest.await, it throws instead of returning false.
     * A null from get means not yet, so it cannot wait for a null value.
     */
    private fun <T> awaitValue(get: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /**
     * Cards are found by their WidgetType tag. The cast to T is unchecked, so a wrong type fails
     * where the card is used, and binding!! fails once the view is gone.
     */
    private fun <T : View> card(fragment: ForecastFragment, type: WidgetType): T =
        fragment.binding!!.widgetContainer.findViewWithTag<T>(type)

    /**
     * Takes the first RecyclerView in the card's tree and throws if there is none.
     */
    private fun recycler(view: View): RecyclerView = find(view, RecyclerView::class.java)!!

    /**
     * findFirst gives null when no place has that id, which the waits treat as not stored yet.
     */
    private fun stored(id: String): Place? =
        Realm.getDefaultInstance().where(Place::class.java).equalTo("id", id).findFirst()

    /**
     * Shared by every location call in a test. It is incremented before use, so the first fix has
     * one minute of elapsed time, the second two, and so on.
     */
    private var fixes = 0L

    /** A fix a minute after the one before, as the updates' interval lets through. */
    private fun location(lat: Double, lon: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lon
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = TimeUnit.MINUTES.toNanos(++fixes)
    }

    /**
     * Callers use it only to wait until the view model's forecast carries that place name.
     */
    private fun shown(fragment: ForecastFragment, city: String) =
        awaitValue { fragment.viewModel.forecast.value?.takeIf { it.placeName == city } }

    @Test
    fun theScreenShowsTheServersForecastForThePlaceInTheSetUnit() {
        val app = RuntimeEnvironment.getApplication()
        // As the settings screen sets the unit: in the preferences the program listens to.
        AppSettings.prefs.edit().putString("temperature_preferences", "temperature_f").commit()
        // The unit is committed before the screen opens, so the first forecast shown is already in
        // Fahrenheit.
        val fragment = open()
        textViews(fragment.binding!!.root).forEach { println("[forecast] ${it.text}") }

        val forecast = fragment.viewModel.forecast.value!!.forecast!!
        // toInt truncates toward zero, so a converted 70.7 is expected as "70°".
        val fahrenheit = Temperature.Fahrenheit.getConvertedValue(forecast.interpolatedNow()!!.temperature.value).toInt()
        val summary = card<View>(fragment, WidgetType.Now)
        // trim and removePrefix("+") let the shown text carry padding or a plus sign before the
        // number.
        assertEquals("$fahrenheit°", summary.findViewById<TextView>(R.id.temperature).text.toString().trim().removePrefix("+"))
        assertTrue(recycler(card(fragment, WidgetType.Day)).adapter!!.itemCount >= 8)
        // The hour temperatures and the 30-day label read like the hours (white on the screen's blue).
        val hour = recycler(card(fragment, WidgetType.Day)).getChildAt(0)
        // The first laid-out hour's time colour is the reference the other two texts are compared
        // with.
        val white = hour.findViewById<TextView>(R.id.time).currentTextColor
        assertEquals(white, find(hour.findViewById(R.id.infoView), TextView::class.java)!!.currentTextColor)
        assertEquals(white, find(card(fragment, WidgetType.MonthForecastButton), TextView::class.java)!!.currentTextColor)
        val days = forecast.getNextWeekItems()
        assertTrue(days.size > 1)
        // The week card has one row per item of getNextWeekItems.
        assertEquals(days.size, recycler(card(fragment, WidgetType.Week)).adapter!!.itemCount)
        // The pressure card charts each day's pressure; the precipitation card asks for the radar frames.
        val chart = card<PressureChartWidget>(fragment, WidgetType.Pressure).chartView.chartData!!
        // Headers must equal the day names after dropPastItems, so a past day left in the chart
        // would shift every header.
        assertEquals(forecast.dropPastItems(app).data.map { it.shortDayName }, chart.headers.map { it.title })
        assertTrue(server.requests.any { it.contains("method=getForecastLite") })
        assertTrue(server.requests.any { it.contains("method=getTimePeriod") && it.contains("model=radars") })
        // The preferences outlive this test, so the unit is set back to Celsius for the tests that
        // follow.
        AppSettings.prefs.edit().putString("temperature_preferences", "temperature_c").commit()
    }

    @Test
    fun forAFreeUserTheHourSwitchAndTheMonthButtonOpenThePaywall() {
        val fragment = open()
        val app = shadowOf(RuntimeEnvironment.getApplication())

        // For a free user the switch click starts BuyProActivity and must leave the switch
        // unchecked.
        card<DayForecastMainScreenWidget>(fragment, WidgetType.Day).switchView.performClick()
        // nextStartedActivity takes the intent off the queue, so the next read sees only the month
        // button's start.
        assertEquals(BuyProActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals(false, card<DayForecastMainScreenWidget>(fragment, WidgetType.Day).switchView.isChecked)

        card<View>(fragment, WidgetType.MonthForecastButton).performClick()
        assertEquals(BuyProActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun withTabsAFreeUsersTapOnTheMonthTabOpensThePaywall() {
        // The config the first MainActivity loaded (during onboarding) says tabs.
        server.ab["ab_tabs_on_main"] = 1
        val app = RuntimeEnvironment.getApplication() as App
        // This is the process's config manager. Waiting until it resolves Tabs ensures the ab
        // value has reached it before the next MainActivity starts.
        val config = (app.generatedComponent() as DaggerAppComponent).configManagerProvider.get()
        awaitValue { config.resolveScreenType().takeIf { it == ScreenType.Tabs } }
        // The screen type is already resolved as Tabs, and clearing ab keeps the value out of
        // later tests.
        server.ab.clear()
        val activity = start()
        val tabs = awaitValue { activity.supportFragmentManager.findFragmentById(R.id.container) as? MainTabsFragment }

        // The month tab tap must start the paywall with the MonthForecastTab feature id, and the
        // selection must stay on the forecast tab.
        tabs.binding!!.bottomNavigationView.findViewById<View>(R.id.monthForecast).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BuyProActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf("MonthForecastTab"), intent.getStringArrayListExtra("feature_id"))
        // Idling runs any posted selection change before the selected tab and the child fragment
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.mainForecast, tabs.binding!!.bottomNavigationView.selectedItemId)
        assertTrue(tabs.childFragmentManager.findFragmentById(R.id.container) is ForecastFragment)
    }

    @Test
    fun favouritesAreSavedListedInTheDrawerRenamedAndDeletedThenRestoredWithUndo() {
        val fragment = open(30.0444, 31.2357)
        val id = fragment.viewModel.place.value!!.place.id

        // The star click writes isFavorite to Realm off the test thread, so the stored copy is
        // polled.
        fragment.binding!!.forecastScreenToolbar.isFavorite.performClick()
        awaitValue { stored(id)?.takeIf { it.isFavorite } }
        // loadForecast switches the place without relaunching. The wait for the name comes before
        // the second star click, so that click favourites the new place.
        fragment.loadForecast(LatLng(-34.6037, -58.3816), false)
        shown(fragment, "Buenos Aires")
        fragment.binding!!.forecastScreenToolbar.isFavorite.performClick()
        // Two places in favoritesAdapter means both writes have reached the drawer's list.
        awaitValue { fragment.favoritesAdapter.places?.takeIf { it.size == 2 } }

        // The drawer lists both as rows; a tap on one loads its place.
        fragment.binding!!.navigationDrawer.openDrawer(GravityCompat.START, false)
        // The rows exist only after measure and layout, so the decor is laid out at a fixed 1080
        // by 1920.
        val decor = fragment.requireActivity().window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        val list = fragment.binding!!.favoritesList
        // Maps each row's first text to its child index. If two rows had the same name, only the
        // last index would be kept.
        val rows = (0 until list.childCount).associateBy { textViews(list.getChildAt(it)).first().text.toString() }
        assertEquals(setOf("Buenos Aires", "Cairo"), rows.keys)
        // getValue throws if no row reads Cairo.
        list.getChildAt(rows.getValue("Cairo")).performClick()
        // The drawer closes first, frame by frame.
        awaitValue {
            // Each try moves the fake clock 20 ms, and computeScroll is called by hand to step the
            // drawer's scroller through its close.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            fragment.binding!!.navigationDrawer.computeScroll()
            fragment.viewModel.forecast.value?.takeIf { it.placeName == "Cairo" }
        }

        // copyFromRealm gives an unmanaged Place, so the copy passed to the listener does not
        // follow the stored one as it is renamed or unfavourited.
        val place = Realm.getDefaultInstance().copyFromRealm(stored(id)!!)
        // Rename and remove are called on the adapter's listener directly rather than by tapping a
        // row.
        fragment.favoritesAdapter.favoriteActionListener.onFavoriteRenamed(place)
        shadowOf(Looper.getMainLooper()).idle()
        // The rename shows an AlertDialog. Its newName field and positive button save the name,
        // and the test waits for that name in Realm.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.newName)!!.setText("Home")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitValue { stored(id)?.takeIf { it.name == "Home" } }

        // Removing clears isFavorite and shows a snackbar, and the snackbar's action must set the
        // flag again.
        fragment.favoritesAdapter.favoriteActionListener.onFavoriteRemoved(place)
        awaitValue { stored(id)?.takeIf { !it.isFavorite } }
        val snackbar = awaitValue { find(fragment.requireActivity().window.decorView, SnackbarContentLayout::class.java) }
        snackbar.actionView.performClick()
        awaitValue { stored(id)?.takeIf { it.isFavorite } }
    }

    @Test
    fun withTheLocationAllowedTheDevicesPlaceIsShownAndMyLocationFollowsTheDevice() {
        val app = RuntimeEnvironment.getApplication()
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Fine and coarse location are granted on the application before the screen opens.
        shadowOf(app).grantPermissions(*permissions)
        val device = shadowOf(app.getSystemService(LocationManager::class.java))
        // The network location is on, as the settings check asks for.
        device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // With a favourite stored, the device's first fix after the screen opens with no place shows the device's place.
        Realm.getDefaultInstance().executeTransaction { it.copyToRealmOrUpdate(Place("cairo", 30.0444, 31.2357, "", "Cairo", true)) }
        // Opened with no place, so the device's first fix decides which place is shown.
        val activity = launch(null, null).get()
        val fragment = awaitValue { activity.supportFragmentManager.findFragmentById(R.id.container) as? ForecastFragment }
        device.simulateLocation(location(52.52, 13.405))
        stays(fragment, 52.52)
        assertEquals("Berlin", fragment.viewModel.forecast.value!!.placeName)
        // The device's place is also written to Realm under lastPlaceId.
        assertNotNull(stored(fragment.lastPlaceId!!))

        // On the flat screen "My location" goes to the device's new place, which the next fix leaves shown, or asks
        // for the permission.
        device.simulateLocation(location(48.8566, 2.3522))
        // The Paris fix must have reached locationClient before the My location tap, or the tap
        // would go to the older fix.
        awaitValue { fragment.locationClient.lastLocation?.takeIf { it.latitude == 48.8566 } }
        fragment.binding!!.myLocation.performClick()
        shown(fragment, "Paris")
        device.simulateLocation(location(48.86, 2.35))
        // A fix a few hundred metres away must not replace the shown place.
        stays(fragment, 48.8566)
        // A place chosen in the search stays when the device moves.
        fragment.onActivityResult(10, Activity.RESULT_OK, Intent().putExtra("search_result", Place("lima", -12.0464, -77.0428, "", "Lima")))
        // The search result is delivered as request 10 with the search_result extra.
        stays(fragment, -12.0464)
        // A distant fix after the search choice must not move the screen off the chosen place.
        device.simulateLocation(location(41.0082, 28.9784))
        stays(fragment, -12.0464)
        // With the permission denied, the next My location tap must request it. The check reads
        // the activity's last permission request.
        shadowOf(app).denyPermissions(*permissions)
        fragment.binding!!.myLocation.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(fragment.requireActivity()).lastRequestedPermission.requestedPermissions.contains(permissions[0]))
    }

    @Test
    fun withTheLocationAllowedAPlaceTheUserChoseStays() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // A device fix already exists at launch, so the test checks that the place passed at
        // launch wins over it.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location(41.0082, 28.9784))
        // Opened for a place, as the launcher shortcuts open it.
        val controller = launch(-33.8688, 151.2093)
        val fragment = fragment(controller)
        stays(fragment, -33.8688)

        // A place returned by the search, then one picked on the map: the screen comes back (onStart) first.
        for ((request, key, latitude) in listOf(Triple(10, "search_result", -12.0464), Triple(11, "place_location", -23.5505))) {
            // The result arrives between restart and resume. The assertion then checks that coming
            // back does not replace the chosen place with the device's fix.
            controller.pause().stop().restart()
            // Each chosen place gets its latitude's text as id, so the two choices are stored as
            // different places.
            val place = Place("$latitude", latitude, -50.0, "", "Chosen")
            fragment.onActivityResult(request, Activity.RESULT_OK, Intent().putExtra(key, place))
            controller.resume()
            stays(fragment, latitude)
        }
    }

    /** The forecast of the place at [latitude] shows and is not replaced by another. */
    private fun stays(fragment: ForecastFragment, latitude: Double) {
        // After the latitude shows, 30 rounds of 50 ms fake and real time (1.5 s each) give a late
        // fix or reload the chance to replace it. The final comparison is exact, with a delta of
        // 0.0.
        awaitValue { fragment.viewModel.forecast.value?.takeIf { it.latLng?.latitude == latitude } }
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        assertEquals(latitude, fragment.viewModel.forecast.value!!.latLng!!.latitude, 0.0)
    }

    @Test
    fun pullToRefreshAsksTheServerAgainAndStopsTheSpinner() {
        // onResume has already asked for Paris with force; the refresh asks again.
        val fragment = open(48.8566, 2.3522)
        // The count is taken after open, so only the refresh's requests can raise it.
        val asked = server.requests.count { it.contains("method=getForecastLite") }
        // The spinner is set by hand as a swipe would set it, and onRefresh is called directly.
        // The wait needs the fragment to clear the spinner.
        fragment.binding!!.swipeToRefresh.isRefreshing = true
        fragment.onRefresh()
        awaitValue { fragment.binding!!.swipeToRefresh.takeIf { !it.isRefreshing } }
        assertTrue(server.requests.count { it.contains("method=getForecastLite") } > asked)
    }

    @Test
    fun theAirQualityRowShowsAForecastOfFewerDaysThanItsColumns() {
        // The screen's loaded forecast supplies real data for a fresh AirQualityView.
        val forecast = open().viewModel.forecast.value!!.forecast!!
        val view = AirQualityView(forecast.context, null, 0)
        // Only three data items go in, but all of the forecast's times.
        view.setForecast(LocationForecast(forecast.latitude, forecast.longitude, ArrayList(forecast.data.take(3)), forecast.times, context = forecast.context))
        // Three texts means one per given day. Columns without data add nothing, because textViews
        // drops blank texts.
        assertEquals(3, texts(view).size)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun withTheHealthFlagOffTheHealthCardShowsItsMoonPhasesAndReadableUv() {
        // The flag is set once the server's config has landed; the next screen reads it.
        val first = open(-23.55, -46.63)
        // A month_forecast_position of 0 is taken as the sign that the server's config has reached
        // testManager, before the health flag is overwritten.
        awaitValue { first.config.testManager.takeIf { it.getInt("month_forecast_position") == 0 } }
        (first.config.testManager.findPref("ab_pro_health") as IntPref).setValue(0)
        // A second open builds a new MainActivity and fragment, which read the flag as 0.
        val fragment = open(-23.55, -46.63)
        val moon = find(card<View>(fragment, WidgetType.Health), MoonPhaseForecastView::class.java)!!
        // One moon under each day column.
        assertEquals((moon.layoutManager as GridLayoutManager).spanCount, moon.adapter!!.itemCount)
        // Each UV risk label reads whole in its day column; each bar's value (11+ too) lies inside the chart.
        val uv = find(card<View>(fragment, WidgetType.Health), UVView::class.java)!!
        // getEllipsisCount(0) of 0 means the first line of each risk label is not cut. An empty
        // footer also fails.
        assertTrue(textViews(uv.footer).let { risks -> risks.isNotEmpty() && risks.all { it.layout.getEllipsisCount(0) == 0 } })
        val bars = (uv.chartView.renderer as UVChartRenderer).labels
        // Ascent is negative, so the sum is the top of the text above the bar's bounds. For
        // example, a top of 40, a descent of 5 and an ascent of -15 give 20, which is inside the
        // chart.
        assertTrue(bars.isNotEmpty() && bars.all { it.bounds.top - it.textPaint.descent() + it.textPaint.ascent() >= 0 })
    }
}
