package co.sytalia.windylite.ui.pro

import co.sytalia.windylite.widgets.forgetWorkManager
import android.os.Looper
import co.sytalia.windylite.App
import co.sytalia.windylite.DaggerAppComponent
import co.sytalia.windylite.api.ServerAddressInterceptor
import co.sytalia.windylite.ui.pro.carousel.CarouselBuyProFragment
import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** The paywall as the program opens it (BuyProActivity.createIntent), on the billing stand-in and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BuyProActivityTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            forgetWorkManager() // App.onCreate initialises WorkManager once per App; each test's App does
            server = StandInServer.start()
            System.setProperty(ServerAddressInterceptor.PROPERTY, server.url)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(ServerAddressInterceptor.PROPERTY)
            server.stop()
        }
    }

    @After
    fun tearDown() {
        BillingClient.resetForTest()
        forgetWorkManager()
    }

    private fun await(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return done()
    }

    private fun isPro(activity: BuyProActivity) =
        ((activity.application as App).generatedComponent() as DaggerAppComponent).userDataRepositoryProvider.get().isPro()

    private fun purchaseRequests() = server.requests.filter { "subscribeAndroid" in it || "inAppAndroid" in it }

    /** Opens the paywall, waits for billing's products on its buttons and presses the first. */
    private fun openAndBuy(): BuyProActivity {
        val intent = BuyProActivity.createIntent(RuntimeEnvironment.getApplication(), listOf("ProOnStart"))
        val activity = Robolectric.buildActivity(BuyProActivity::class.java, intent).setup().get()
        val paywall = activity.supportFragmentManager.findFragmentById(android.R.id.content) as CarouselBuyProFragment
        val buttons = paywall.binding!!.buttonsLayout
        assertTrue(await { buttons.lifetimeSku != null && buttons.mainSku != null })
        buttons.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, BillingClient.launchedFlows.size)
        return activity
    }

    @Test
    fun theProductsComeFromBillingAndABuyEndsUnpaid() {
        val registered = purchaseRequests().size
        val activity = openAndBuy()

        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(registered, purchaseRequests().size)
        assertFalse(isPro(activity))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aPaidPurchaseGoesToTheServerIsRefusedAndTheUserStaysFree() {
        val registered = purchaseRequests().size
        BillingClient.answerPaidForTest(true)
        val activity = openAndBuy()

        assertTrue(await { purchaseRequests().size > registered })
        assertFalse(isPro(activity))
    }
}
