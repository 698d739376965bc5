package app.windy.deeplink

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import co.sytalia.windylite.App
import co.sytalia.windylite.DaggerAppComponent
import co.sytalia.windylite.config.main.screen.params.ScreenType
import co.sytalia.windylite.core.session.data.SessionRepository
import co.sytalia.windylite.ui.MainActivity
import co.sytalia.windylite.ui.ScreenTest
import co.sytalia.windylite.ui.pro.BuyProActivity
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult
import com.cynovik.weather.R
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web2web.Web2WebState

/** Deep links through the AppsFlyer stand-in, from App and MainActivity as the program starts them. */
@RunWith(RobolectricTestRunner::class)
class PromoCodeDeeplinkTest : ScreenTest() {

    private fun reached(code: String) = await { server.requests.any { it.contains("method=memUserData") && it.contains("promocode=$code") } }

    private fun link(value: String, code: String) = AppsFlyerLib.getInstance().deliverDeepLinkForTest(
        DeepLinkResult(DeepLink(JSONObject(mapOf("deep_link_value" to value, "promocode" to code))), null)
    )

    @Test
    fun promoCodesFromInstallDataAndLinksReachTheServerOrThePaywallAndTheRefusalLeavesTheUserFree() {
        val app = RuntimeEnvironment.getApplication() as App
        val component = app.generatedComponent() as DaggerAppComponent
        server.ab["ab_tabs_on_main"] = 1
        assertTrue(await { config().resolveScreenType() == ScreenType.Tabs })
        server.ab.clear()
        // A first launch whose install data arrives before MainActivity exists.
        runBlocking { SessionRepository(app).setOnboardingCompleted(false) }
        AppsFlyerLib.getInstance().deliverConversionDataForTest(
            mapOf("is_first_launch" to true, "deep_link_value" to "onb_signup_skip_paywall", "promocode" to "EARLYBIRD")
        )
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(reached("EARLYBIRD"))
        assertTrue(await { component.web2WebStateRepositoryProvider.get().state.value == Web2WebState(true, "EARLYBIRD") })

        // A rotation, then a live link.
        controller.recreate()
        link("onb_signup_skip_paywall", "ROTATE3")
        assertTrue(reached("ROTATE3"))
        Thread.sleep(200)
        assertFalse(component.userDataRepositoryProvider.get().isPro())
    }

    private val opened = mutableListOf<Intent>()

    /** Paywalls opened for a promo since the last call; the last one stays in [opened]. */
    private fun promoPaywalls() = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        .filter { it.component?.className == BuyProActivity::class.java.name && it.getStringArrayListExtra("feature_id") != listOf("ProOnStart") }
        .onEach { opened += it }.count()

    /** The dots (centre, radius) and the selector that the paywall's carousel draws: none until they are set up with its pager. */
    private fun dots(activity: BuyProActivity): Pair<List<PointF>, RectF?> {
        val circles = mutableListOf<PointF>()
        var selector: RectF? = null
        activity.findViewById<View>(R.id.dotsView).draw(object : Canvas() {
            override fun drawCircle(x: Float, y: Float, r: Float, paint: Paint) { circles += PointF(x, r) }
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) { selector = RectF(rect) }
        })
        return circles to selector
    }

    @Test
    fun aPromoFromTheInstallDataOrAFreshStartsLinkOpensThePaywallOnceTheTabsForecastIsShown() {
        val app = RuntimeEnvironment.getApplication() as App
        server.ab["ab_tabs_on_main"] = 1
        assertTrue(await { config().resolveScreenType() == ScreenType.Tabs })
        app.sessionManager.completeOnboarding()
        AppsFlyerLib.getInstance().deliverConversionDataForTest(
            mapOf("is_first_launch" to true, "deep_link_value" to "promocode", "promocode" to "PENDING9")
        )
        var controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(await { promoPaywalls() == 1 })
        // The paywall that it opens, the default carousel, sets up its pages and their dots.
        val paywall = Robolectric.buildActivity(BuyProActivity::class.java, opened.last()).setup().get()
        assertTrue(await { dots(paywall).first.size > 1 })
        // On the first page the selector covers the first dot alone.
        val (circles, selector) = dots(paywall)
        assertEquals(circles[0].x - circles[0].y, selector!!.left, 0.5f)
        assertEquals(circles[0].x + circles[0].y, selector.right, 0.5f)
        controller.recreate()
        controller.pause().stop().start().resume()
        Thread.sleep(200)
        assertEquals(0, promoPaywalls())

        // A fresh start, the link right after it, before the tabs forecast is in place.
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        link("promocode", "COLD11")
        assertTrue(await { promoPaywalls() == 1 })
    }
}
