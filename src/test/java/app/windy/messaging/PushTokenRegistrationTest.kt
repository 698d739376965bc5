package app.windy.messaging

import android.support.v4.media.session.j_2
import app.logging.AnalyticsEventFactory
import app.windy.analytics.AnalyticsGraph
import app.windy.messaging.google.GoogleNativeMessagingService
import app.windy.messaging.repository.PushTokenRepository
import app.windy.network.wrapper.UserApiWrapper
import com.onesignal.OneSignal
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prefs.AppSessionTracker
import pushconfig.OneSignalConfig
import sender.ItemLimit
import w3.MessagingServiceImpV5

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // App is not in the build yet
class PushTokenRegistrationTest {

    private val graph = AnalyticsGraph()

    @After
    fun tearDown() = graph.stop()

    @Test
    fun thePushSubscriptionIsRegisteredWithTheServer() {
        // id 47 (with ids 48 and 84); the app id stands for R.string.one_signal_id.
        val messagingManager = WindyMessagingManager(
            OneSignalConfig("one-signal-app-id"),
            j_2(graph.data.userDataProvider),
            AppSessionTracker(graph.app, graph.analytics),
            PushTokenRepository(
                ItemLimit(graph.analytics),
                UserApiWrapper(graph.windyApiContext, graph.debug, AnalyticsEventFactory()),
                graph.debug
            ),
            MessagingServiceImpV5(graph.app),
            GoogleNativeMessagingService(graph.app),
            graph.scope
        )

        messagingManager.initialize()

        val deviceId = graph.data.deviceIdProvider.getDeviceId()
        assertTrue(graph.await {
            val id = OneSignal.User.pushSubscription.id
            id != null && graph.data.server.pushTokens.any {
                it["pushToken"] == id && it["userID"] == deviceId && it["pushTokenType"] == "onesignal"
            }
        })
    }
}
