/*
 * Opens BuyProActivity with the intent the program builds and checks its buttons against billing
 * products and server flags. open() waits until the stored config matches the test's fakeSale and
 * Black-Friday settings, builds the activity, then waits for both products on the buttons.
 * openAndBuy() presses the top button and expects exactly one billing flow. assertEachTextWhole
 * lays the screen out at 720 x 1280 and checks each text's height and bounds, and assertReadable
 * checks for 4.5:1 contrast. reset() clears billing flows, the sale flag and the A/B flags after
 * each test, since the server and BillingClient are shared.
 */
package co.sytalia.windylite.ui.pro

import co.sytalia.windylite.ui.ScreenTest
import android.graphics.Rect
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import android.os.Looper
import android.view.View
import android.widget.TextView
import co.sytalia.windylite.App
import co.sytalia.windylite.DaggerAppComponent
import co.sytalia.windylite.ui.pro.blackfriday.BlackFridayProFragment
import co.sytalia.windylite.ui.pro.buttons.TwoButtonView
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
    fun reset() {
        BillingClient.resetForTest()
        server.fakeSale = false
        server.ab.clear()
    }

    /**
     * Reads the Pro flag through the app's DaggerAppComponent; the casts fail unless the
     * application is App with that component.
     */
    private fun isPro(activity: BuyProActivity) =
        ((activity.application as App).generatedComponent() as DaggerAppComponent).userDataRepositoryProvider.get().isPro()

    /**
     * Requests whose text names either purchase endpoint; counts taken before and after a buy show
     * whether a purchase was sent.
     */
    private fun purchaseRequests() = server.requests.filter { "subscribeAndroid" in it || "inAppAndroid" in it }

    /**
     * Opens the paywall on a 720 x 1280 phone once the server's config (the fake sale and the
     * Black-Friday flag as the test set them) is stored, and waits for billing's products on its buttons.
     */
    private fun open(): Pair<BuyProActivity, TwoButtonView> {
        val config = config()
        // Waits until both stored values match, since the config may still hold a previous test's;
        // a missing A/B entry counts as 0.
        assertTrue(await { config.isFakeSaleVisible() == server.fakeSale &&
            config.testManager.getInt("ab_blackfriday_sale") == (server.ab["ab_blackfriday_sale"] ?: 0) })
        // 360 x 640 dp at xhdpi's density of 2 is 720 x 1280 px, the size assertEachTextWhole lays
        // out.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi")
        val intent = BuyProActivity.createIntent(RuntimeEnvironment.getApplication(), listOf("ProOnStart"))
        val activity = Robolectric.buildActivity(BuyProActivity::class.java, intent).setup().get()
        val buttons = activity.findViewById<TwoButtonView>(R.id.buttonsLayout)
        assertTrue(await { buttons.lifetimeSku != null && buttons.mainSku != null })
        return activity to buttons
    }

    /** Opens the paywall and presses the first button. */
    private fun openAndBuy(): BuyProActivity {
        val (activity, buttons) = open()
        // Child 0 is the top button.
        buttons.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one flow, since reset() clears the list after each test.
        assertEquals(1, BillingClient.launchedFlows.size)
        return activity
    }

    /** Laid out on the 720 x 1280 screen, each text of both buttons has the height it needs, inside its button. */
    private fun assertEachTextWhole(buttons: TwoButtonView) {
        val screen = buttons.rootView
        // Measured and laid out at exact sizes, so the checks do not depend on an earlier layout
        // pass.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 720, 1280)
        for (button in listOf(buttons.getChildAt(0) as ViewGroup, buttons.getChildAt(2) as ViewGroup)) for (text in textViews(button)) {
            // The text's drawing rect moved into the button's coordinates, so it can be compared
            // with 0 and the button's height.
            val box = Rect().also { text.getDrawingRect(it); button.offsetDescendantRectToMyCoords(text, it) }
            // The height must hold the laid-out text plus its compound paddings, so no line is
            // clipped.
            assertTrue("${text.text}", text.height >= text.layout.height + text.compoundPaddingTop + text.compoundPaddingBottom)
            assertTrue("${text.text}", box.top >= 0 && box.bottom <= button.height)
        }
    }

    private fun assertReadable(texts: List<TextView>) = texts.forEach {
        assertTrue("${it.text}", ColorUtils.calculateContrast(it.currentTextColor, backgroundBehind(it)) >= 4.5)
    }

    @Test
    fun theProductsComeFromBillingAndABuyEndsUnpaid() {
        val registered = purchaseRequests().size
        val activity = openAndBuy()

        // The sleep gives any background work of the purchase time to run before the main looper
        // is idled.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(registered, purchaseRequests().size)
        assertFalse(isPro(activity))
        // The paywall stays open after an unpaid buy.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun eachButtonShowsItsProductAndPriceAndBuysIt() {
        val activity = openAndBuy()
        assertTrue(activity.supportFragmentManager.findFragmentById(android.R.id.content) is CarouselBuyProFragment)
        val buttons = activity.findViewById<TwoButtonView>(R.id.buttonsLayout)
        // The buy's progress leaves the buttons as they were set up for the products: top, spacer, bottom.
        assertEquals(3, buttons.childCount)
        fun text(button: Int, id: Int) = buttons.getChildAt(button).findViewById<TextView>(id)
        assertEquals(View.INVISIBLE, text(0, R.id.tapeView).visibility) // no sale: no "null%" tape
        // The top button shows the title and price of the main product.
        assertEquals("Join Pro" to "$20.00 / year", text(0, R.id.purchaseTitle).text.toString() to text(0, R.id.realPrice).text.toString())
        assertEquals("Subscribe" to "$10.00 / year", text(2, R.id.purchaseTitle).text.toString() to text(2, R.id.realPrice).text.toString())
        assertEachTextWhole(buttons)
        assertReadable(textViews(buttons.getChildAt(2)))

        buttons.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Both flows in order: the top button's from openAndBuy, then the bottom button's.
        assertEquals(listOf("pro_year_20_7d_trial", "pro_year_10_notrial"),
            BillingClient.launchedFlows.map { it.productDetailsParamsList[0].productDetails.productId })
    }

    @Test
    fun withTheFakeSaleTheTapeAndBothPricesOfEachButtonShowWhole() {
        // Set before open(), which waits until the config reports the sale.
        server.fakeSale = true
        val (_, buttons) = open()
        fun text(button: Int, id: Int) = buttons.getChildAt(button).findViewById<TextView>(id).text.toString()
        // With the sale, the top button shows the tape's percentage, the crossed-out price and the
        // real price.
        assertEquals(listOf("50%", "$30.00", "$15.00"), listOf(R.id.tapeView, R.id.fakePrice, R.id.realPrice).map { text(0, it) })
        assertEquals("$20.00 / year", text(2, R.id.realPrice))
        assertEachTextWhole(buttons)
    }

    @Test
    fun theBlackFridayPageReadsLikeTheCarousel() {
        server.ab["ab_blackfriday_sale"] = 1
        val (activity, buttons) = open()
        val page = activity.supportFragmentManager.findFragmentById(android.R.id.content) as BlackFridayProFragment
        assertEquals(listOf("Subscribe", "$10.00 / year"), textViews(buttons.getChildAt(2)).map { it.text.toString() })
        assertEachTextWhole(buttons)
        // The top button's texts lie on its own amber fill; the rest on the page.
        assertReadable(textViews(page.requireView()) - textViews(buttons.getChildAt(0)).toSet())
    }

    @Test
    fun aPaidPurchaseGoesToTheServerIsRefusedAndTheUserStaysFree() {
        val registered = purchaseRequests().size
        // Billing answers the launched flow as paid.
        BillingClient.answerPaidForTest(true)
        val activity = openAndBuy()

        // The paid purchase reaches the server, yet the user stays free.
        assertTrue(await { purchaseRequests().size > registered })
        assertFalse(isPro(activity))
    }
}
