package app.windy.deeplink

import app.ui.hilt.MainTabsFragment
import co.sytalia.windylite.App
import co.sytalia.windylite.DaggerAppComponent
import co.sytalia.windylite.config.main.screen.params.ScreenType
import co.sytalia.windylite.core.session.data.SessionRepository
import co.sytalia.windylite.ui.MainActivity
import co.sytalia.windylite.ui.ScreenTest
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult
import com.cynovik.weather.R
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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

        // On the forecast (its collector reads the screen as the activity starts), a promocode link opens the paywall.
        app.sessionManager.completeOnboarding()
        assertTrue(await { controller.get().supportFragmentManager.findFragmentById(R.id.container) is MainTabsFragment })
        controller.recreate()
        link("promocode", "WINTER10")
        assertTrue(await {
            generateSequence { shadowOf(app).nextStartedActivity }.any { it.getStringArrayListExtra("feature_id") == listOf("Promo") }
        })
    }
}
