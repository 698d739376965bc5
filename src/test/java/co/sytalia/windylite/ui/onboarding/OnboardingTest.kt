/*
 * Runs MainActivity with onboarding marked incomplete and checks its flows. The first test walks
 * every pager page with that page's own button, checking the purchase on the buy-Pro page and
 * scheduled work after location is allowed. It then expects the forecast screen and a Pro banner
 * that opens the paywall. The second test sets the carousel A/B flag and checks that paywall's
 * price and contrast. The third answers the location request with an empty result and expects the
 * pager to stay on the geo page. clearFlags empties the server's A/B map after each test.
 */
package co.sytalia.windylite.ui.onboarding

import co.sytalia.windylite.ui.ScreenTest
import co.sytalia.windylite.core.session.data.SessionRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.ui.hilt.MainTabsFragment
import co.sytalia.windylite.ui.MainActivity
import co.sytalia.windylite.ui.forecast.ForecastFragment
import co.sytalia.windylite.ui.pro.BuyProActivity
import co.sytalia.windylite.ui.pro.widgets.ProBannerView
import co.sytalia.windylite.ui.onboarding.pages.geo.OnboardingGeoPageFragment
import co.sytalia.windylite.ui.onboarding.pages.pro.OnboardingBuyProFragment
import com.android.billingclient.api.BillingClient
import androidx.core.graphics.ColorUtils
import co.sytalia.windylite.ui.pro.buttons.TwoButtonView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import com.cynovik.weather.R
import androidx.work.WorkManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Onboarding as MainActivity shows it on a first launch: its pages walked with their buttons. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest : ScreenTest() {

    @Test
    fun walkingThePagesCompletesOnboardingAndShowsTheForecast() {
        // A first launch: the process's one session store may still hold an earlier test's completed onboarding.
        runBlocking { SessionRepository(RuntimeEnvironment.getApplication()).setOnboardingCompleted(false) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Reads the container again on each call, since its fragment changes from onboarding to
        // the forecast.
        fun screen(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(await { screen() is OnboardingFragment })
        // Granted before the walk, so the geo page's allow button goes on to schedule the work.
        shadowOf(activity.application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val pager = screen()!!.requireView() as ViewPager2
        // The adapter's fragment list is read once, and each page is expected to become current in
        // that order.
        val pages = (pager.adapter as OnboardingPagerAdapter).fragments

        for ((index, page) in pages.withIndex()) {
            // Waits until the pager has moved to this page and its view exists, so each press
            // follows the previous page's move.
            assertTrue(await { pager.currentItem == index && page.view != null })
            // Each page's own way on: next, allow location, close the paywall.
            val button = listOf(R.id.nextButton, R.id.allowGeolocationButton, R.id.close)
                .firstNotNullOf { page.requireView().findViewById<View>(it) }
            // On the buy-Pro page the purchase is checked before the close button is pressed.
            if (page is OnboardingBuyProFragment) subscribe(page.requireView())
            button.performClick()
            if (page is OnboardingGeoPageFragment) {
                // Location allowed: the actual-weather work is scheduled.
                val work = WorkManager.getInstance(activity)
                // get() blocks on the WorkManager future for the work infos of that unique name.
                assertTrue(await { work.getWorkInfosForUniqueWork("actual_weather_work").get().isNotEmpty() })
            }
        }

        // Either fragment may host the forecast after onboarding.
        assertTrue(await { screen() is ForecastFragment || screen() is MainTabsFragment })

        // The forecast's Pro banner opens the paywall.
        assertTrue(await { find(activity.window.decorView, ProBannerView::class.java) != null })
        find(activity.window.decorView, ProBannerView::class.java)!!.performClick()
        // Drains every activity started so far, since others may have started during onboarding;
        // the paywall must be among them, with WidgetOnMain in its feature_id list.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == BuyProActivity::class.java.name && "WidgetOnMain" in it.getStringArrayListExtra("feature_id")!! })
    }

    /** Config 1: the buy-Pro page is the carousel paywall, whose bottom button's price reads on the page's navy. */
    @Test
    fun theCarouselBuyPagesPriceReadsOnThePage() {
        // Set before the config is awaited, so the stored flag reads 1 by the time MainActivity
        // opens.
        server.ab["ab_onboarding_carousel_vs_month"] = 1
        runBlocking { SessionRepository(RuntimeEnvironment.getApplication()).setOnboardingCompleted(false) }
        // The config stores its flags, then its products; until the products land, a fake sale shows.
        assertTrue(await { config().testManager.getInt("ab_onboarding_carousel_vs_month") == 1 && !config().isFakeSaleVisible() })
        // Each A/B test stores its value under a key of its own.
        val abTests = config().testManager.prefs
        // Keys counted with and without duplicates must match.
        assertEquals(abTests.size, abTests.map { it.key }.distinct().size)
        // 360 x 640 dp at xhdpi, the layout whose colours are checked.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(await { activity.supportFragmentManager.findFragmentById(R.id.container) is OnboardingFragment })
        val pager = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView() as ViewPager2
        // Moves the pager straight to the buy-Pro page instead of walking to it.
        pager.currentItem = (pager.adapter as OnboardingPagerAdapter).fragments.indexOfFirst { it is OnboardingBuyProFragment }
        // Waits until billing's main product is on the buttons before the price is read.
        assertTrue(await { activity.findViewById<TwoButtonView>(R.id.buttonsLayout)?.mainSku != null })

        // Child 2 of TwoButtonView is its bottom button.
        val price = activity.findViewById<TwoButtonView>(R.id.buttonsLayout).getChildAt(2).findViewById<TextView>(R.id.buttonPrice)
        assertEquals("$10.00 / year", price.text.toString())
        // Requires a 4.5:1 contrast against whatever is drawn behind the price.
        assertTrue(ColorUtils.calculateContrast(price.currentTextColor, backgroundBehind(price)) >= 4.5)
    }

    @Test
    fun aCancelledLocationRequestKeepsTheGeoPage() {
        runBlocking { SessionRepository(RuntimeEnvironment.getApplication()).setOnboardingCompleted(false) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(await { activity.supportFragmentManager.findFragmentById(R.id.container) is OnboardingFragment })
        val pager = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView() as ViewPager2
        val geoPage = (pager.adapter as OnboardingPagerAdapter).fragments.indexOfFirst { it is OnboardingGeoPageFragment }
        pager.currentItem = geoPage
        assertTrue(await { activity.findViewById<View>(R.id.allowGeolocationButton) != null })
        activity.findViewById<View>(R.id.allowGeolocationButton).performClick()
        // The permission dialog is cancelled, so no result comes back.
        activity.onRequestPermissionsResult(shadowOf(activity).lastRequestedPermission.requestCode, arrayOf(), intArrayOf())
        // Idling runs anything the result handler posted before the page is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(geoPage, pager.currentItem)
    }

    /**
     * The server is shared across tests, so flags set here would otherwise reach the next test.
     */
    @After
    fun clearFlags() = server.ab.clear()

    /** The buy-Pro page (config 0: the umbrella paywall) shows the paywall's main product; Subscribe buys it, unpaid. */
    private fun subscribe(page: View) {
        val price = page.findViewById<TextView>(R.id.price)
        assertTrue(await { price.text.isNotEmpty() })
        assertEquals("Free trial, then $15.00 / year", price.text.toString())
        assertEquals("Cancel any time", page.findViewById<TextView>(R.id.cancelAnyTime).text.toString())
        page.findViewById<View>(R.id.purchaseButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("pro_year_15_7d_trial", BillingClient.launchedFlows.last().productDetailsParamsList[0].productDetails.productId)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
