package co.sytalia.windylite.ui.pro

import co.sytalia.windylite.ui.ScreenTest
import android.graphics.drawable.ColorDrawable
import androidx.core.graphics.ColorUtils
import android.os.Looper
import android.view.View
import android.widget.TextView
import co.sytalia.windylite.App
import co.sytalia.windylite.DaggerAppComponent
import co.sytalia.windylite.ui.pro.carousel.CarouselBuyProFragment
import com.android.billingclient.api.BillingClient
import com.cynovik.weather.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The paywall as the program opens it (BuyProActivity.createIntent), on the billing stand-in and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BuyProActivityTest : ScreenTest() {

    @After
    fun resetBilling() = BillingClient.resetForTest()

    private fun isPro(activity: BuyProActivity) =
        ((activity.application as App).generatedComponent() as DaggerAppComponent).userDataRepositoryProvider.get().isPro()

    private fun purchaseRequests() = server.requests.filter { "subscribeAndroid" in it || "inAppAndroid" in it }

    /** Opens the paywall, waits for billing's products on its buttons and presses the first. */
    private fun openAndBuy(): BuyProActivity {
        // The server's config (no sale) is stored before the paywall reads it.
        val app = RuntimeEnvironment.getApplication() as App
        val config = (app.generatedComponent() as DaggerAppComponent).configManagerProvider.get()
        assertTrue(await { !config.isFakeSaleVisible() })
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
    fun eachButtonShowsItsProductAndPriceAndBuysIt() {
        val activity = openAndBuy()
        val buttons = (activity.supportFragmentManager.findFragmentById(android.R.id.content) as CarouselBuyProFragment).binding!!.buttonsLayout
        // The buy's progress leaves the buttons as they were set up for the products: top, spacer, bottom.
        assertEquals(3, buttons.childCount)
        fun text(button: Int, id: Int) = buttons.getChildAt(button).findViewById<TextView>(id)
        assertEquals(View.INVISIBLE, text(0, R.id.tapeView).visibility) // no sale: no "null%" tape
        assertEquals("Join Pro" to "$20.00 / year", text(0, R.id.purchaseTitle).text.toString() to text(0, R.id.realPrice).text.toString())
        assertEquals("Subscribe" to "$10.00 / year", text(2, R.id.purchaseTitle).text.toString() to text(2, R.id.realPrice).text.toString())
        val page = (activity.supportFragmentManager.findFragmentById(android.R.id.content)!!.requireView().background as ColorDrawable).color
        for (id in listOf(R.id.purchaseTitle, R.id.realPrice)) assertTrue(ColorUtils.calculateContrast(text(2, id).currentTextColor, page) >= 4.5)

        buttons.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("pro_year_20_7d_trial", "pro_year_10_notrial"),
            BillingClient.launchedFlows.map { it.productDetailsParamsList[0].productDetails.productId })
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
