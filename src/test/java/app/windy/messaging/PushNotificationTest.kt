package app.windy.messaging

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import co.sytalia.windylite.api.ServerAddressInterceptor
import co.sytalia.windylite.widgets.forgetWorkManager
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** Push as App (from the manifest) sets it up: the token reaches the server, the manifest extension shows a push. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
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

    /** App initialises WorkManager once a process; each test starts App again. */
    @After
    fun tearDown() = forgetWorkManager()

    @Test
    fun theAppRegistersItsPushTokenAndShowsAWeatherAlertPushThroughItsGraphsHandler() {
        val app = RuntimeEnvironment.getApplication()
        val deadline = System.currentTimeMillis() + 10000
        fun registered() = OneSignal.User.pushSubscription.id.let { id ->
            id != null && server.pushTokens.any { it["pushToken"] == id && it["pushTokenType"] == "onesignal" }
        }
        while (!registered() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(registered())

        OneSignal.receiveNotificationForTest(app, "Storm warning", "Gusts up to 25 m/s tonight", JSONObject().put("alert_id", "7"))

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Storm warning", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Gusts up to 25 m/s tonight", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
