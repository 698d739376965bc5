package app.windy.deeplink

import app.windy.analytics.AnalyticsGraph
import co.sytalia.windylite.core.session.CynovikSessionManager
import co.sytalia.windylite.core.session.data.SessionRepository
import co.sytalia.windylite.domain.deeplink.CynovikDeeplinkDataReceiver
import co.sytalia.windylite.domain.deeplink.DeepLinkHolder
import co.sytalia.windylite.domain.deeplink.DeeplinkDependencies
import co.sytalia.windylite.domain.web2web.Web2WebManager
import com.appsflyer.AppsFlyerLib
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import web2web.Web2WebState
import web2web.Web2WebStateRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class PromoCodeDeeplinkTest {

    private val graph = AnalyticsGraph()

    @After
    fun tearDown() = graph.stop()

    @Test
    fun aPromoCodeFromTheInstallLinkReachesWeb2WebAndTheRefusalLeavesTheUserFree() {
        // ids 57-59, as MainActivity and MainViewModel (SwitchingProvider index 3) join them.
        val deeplinkManager = DeeplinkManager(
            CynovikDeeplinkDataReceiver(graph.clientCache, graph.debug, graph.actionState), DeepLinkHolder()
        )
        val web2WebStateRepository = Web2WebStateRepository(graph.app)
        val sessionManager = CynovikSessionManager(graph.app, graph.analytics, SessionRepository(graph.app), graph.scope)
        val web2WebManager = Web2WebManager(sessionManager, graph.analytics, web2WebStateRepository, graph.userData, graph.scope)
        synchronized(deeplinkManager.lock) {
            deeplinkManager.listeners.add(DeeplinkDependencies(deeplinkManager, web2WebManager, graph.debug))
        }
        graph.clientCache.initialize()
        deeplinkManager.connect()

        // AppsFlyer's install conversion data carrying the deep link.
        AppsFlyerLib.getInstance().deliverConversionDataForTest(
            mapOf("is_first_launch" to true, "deep_link_value" to "onb_signup_skip_paywall", "promocode" to "FREEPRO")
        )

        assertTrue(graph.await { web2WebStateRepository.state.value == Web2WebState(true, "FREEPRO") })
        assertTrue(graph.await { graph.data.server.requests.any { it.contains("method=memUserData") && it.contains("promocode=FREEPRO") } })
        Thread.sleep(200)
        assertFalse(graph.userData.isPro())
    }
}
