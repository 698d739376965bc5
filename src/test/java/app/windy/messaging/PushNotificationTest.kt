/*
 * Runs against the app started from the manifest. The test first polls until OneSignal's push
 * subscription id appears among the tokens the server received with type "onesignal". It then
 * feeds in a notification and checks the one that NotificationManager posts.
 */
package app.windy.messaging

import co.sytalia.windylite.ui.ScreenTest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push as App (from the manifest) sets it up: the token reaches the server, the manifest extension shows a push. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest : ScreenTest() {

    @Test
    fun theAppRegistersItsPushTokenAndShowsAWeatherAlertPushThroughItsGraphsHandler() {
        val app = RuntimeEnvironment.getApplication()
        // Registration gets a bounded wait of 10 seconds.
        val deadline = System.currentTimeMillis() + 10000
        fun registered() = OneSignal.User.pushSubscription.id.let { id ->
            id != null && server.pushTokens.any { it["pushToken"] == id && it["pushTokenType"] == "onesignal" }
        }
        while (!registered() && System.currentTimeMillis() < deadline) {
            // Work posted to the main looper only runs when the looper is idled. The short sleep
            // lets background threads move on between checks.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Checked once more after the loop, so a timeout fails here.
        assertTrue(registered())

        OneSignal.receiveNotificationForTest(app, "Storm warning", "Gusts up to 25 m/s tonight", JSONObject().put("alert_id", "7"))

        // single() fails if no notification, or more than one, was posted.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Storm warning", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Gusts up to 25 m/s tonight", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
