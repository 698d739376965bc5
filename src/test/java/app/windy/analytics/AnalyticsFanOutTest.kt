/*
 * Logs three events through AnalyticsManager with Facebook excluded. It checks that each event
 * reaches the own backend's server, Amplitude, Firebase and AppsFlyer, but not Facebook's logger.
 */
package app.windy.analytics

import androidx.core.os.bundleOf
import app.windy.analytics.domain.AnalyticsSystemType
import app.windy.analytics.domain.client.windy.WindyAnalyticsClient
import com.amplitude.core.Amplitude
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class AnalyticsFanOutTest {

    /**
     * A fresh graph is built per test, and tearDown stops its data layer after each one.
     */
    private val graph = AnalyticsGraph()

    @After
    fun tearDown() = graph.stop()

    @Test
    fun anEventReachesEverySystemButTheExcludedOnesAndTheBackendBufferSendsIt() {
        // The Amplitude client is fetched before logging so its tracked events can be counted
        // afterwards.
        val amplitude = runBlocking { graph.clientCache.getWrapper(Amplitude::class.java).getClient() }
        val firebase = FirebaseAnalytics.getInstance(graph.app)

        // Events earlier tests left in the process-wide buffer are sent first, so the batch below
        // is these three.
        runBlocking { graph.clientCache.getWrapper(WindyAnalyticsClient::class.java).getClient().flushEvents() }

        // The own backend's buffer holds 3 events (id 33), so the third one sends the batch.
        for (i in 1..3) {
            // The third argument names the system left out.
            graph.systems.logEvent("fan_out_$i", bundleOf("step" to "$i"), AnalyticsSystemType.Facebook)
        }

        // Each count is awaited because delivery happens on other threads; requiring exactly 3
        // also rules out duplicates.
        assertTrue(graph.await { graph.data.server.loggedEvents.count { it.get("name").asString.startsWith("fan_out_") } == 3 })
        assertTrue(graph.data.server.loggedEvents.any {
            it.get("name").asString == "fan_out_3" && it.getAsJsonObject("params").get("step").asString == "3"
        })
        assertTrue(graph.await { amplitude.trackedEvents.count { it.eventType.startsWith("fan_out_") } == 3 })
        assertTrue(graph.await { firebase.loggedEvents.count { it.name.startsWith("fan_out_") } == 3 })
        assertTrue(graph.await { AppsFlyerLib.getInstance().loggedEvents.count { it.name.startsWith("fan_out_") } == 3 })
        // Facebook is the excluded system, so its logger must hold no fan_out_ event; this is
        // checked without waiting, after the other awaits.
        assertFalse(AppEventsLogger.loggedEvents.any { it.eventName.startsWith("fan_out_") })
    }
}
