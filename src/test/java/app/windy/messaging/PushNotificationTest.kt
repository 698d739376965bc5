package app.windy.messaging

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import com.onesignal.OneSignal
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import entrypoint.EntryPoint
import handler.NotificationHandler
import handler.NotificationProcessor
import inject.Supplier
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payload.ParsedPayload
import payload.PayloadParser

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // App is not in the build yet
class PushNotificationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val handler = NotificationHandler(NotificationProcessor(PayloadParser()))
    private val parsed = mutableListOf<ParsedPayload>()

    // The application as the extension finds it: holding the component with the handler (until the graph builds it).
    private val holder = object : ContextWrapper(app), GeneratedComponentManager<Any> {
        private val component = object : GeneratedComponent, EntryPoint {
            override val notificationHandlerProvider = Supplier { handler }
        }

        override fun getApplicationContext(): Context = this
        override fun generatedComponent(): Any = component
    }

    init {
        handler.processor.listeners.add { _, payload -> parsed.add(payload) }
    }

    @Test
    fun aWeatherAlertPushIsShownThroughTheManifestExtension() {
        OneSignal.receiveNotificationForTest(holder, "Storm warning", "Gusts up to 25 m/s tonight", JSONObject().put("alert_id", "7"))

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Gusts up to 25 m/s tonight", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("7", parsed.single().data.getString("alert_id"))
    }

    @Test
    fun aPushWithoutDataIsShownButNoListenerIsTold() {
        OneSignal.receiveNotificationForTest(holder, "Frost", "Down to -5 °C at night", null)

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Frost", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(0, parsed.size)
    }
}
