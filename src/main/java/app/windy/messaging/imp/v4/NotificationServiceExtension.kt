/*
 * Handles an incoming OneSignal notification. It resolves an entry point once per instance and
 * gets a notification handler from it. Then, under the notification manager's lock, it parses the
 * notification's additional data, processes only recognized data, and passes the notification back
 * to the event.
 */
package app.windy.messaging.imp.v4

import a8.l_2
import android.content.Context
import androidx.annotation.Keep
import co.sytalia.windylite.WindyLiteComponent
import com.onesignal.OSNotificationReceivedEvent
import d5.NotificationData
import m3.EntryPoint
import m3.EntryPointProvider
import p3.NotificationPayload
import r3.NotificationHandler
import s3.NotificationWrapper

@Keep
class NotificationServiceExtension {
    private val provider = EntryPointProvider()

    fun remoteNotificationReceived(
        context: Context?,
        event: OSNotificationReceivedEvent?
    ) {
        // A null context or null event makes the call do nothing.
        if (context != null && event != null) {
            // The entry point is looked up only on the first valid call and reused by this
            // instance afterwards.
            if (provider.entryPoint == null) {
                provider.entryPoint = l_2.f(context, EntryPoint::class.java)
            }
            // A null lookup result surfaces as UninitializedPropertyAccessException.
            val entryPoint = provider.entryPoint
                ?: throw UninitializedPropertyAccessException("lateinit property entryPoint has not been initialized")
            // The cast throws ClassCastException if the entry point is not a WindyLiteComponent.
            val handler: NotificationHandler =
                (entryPoint as WindyLiteComponent).notificationHandlerProvider.get()
            val payload = NotificationPayload(NotificationWrapper(event))
            val notificationManager = handler.notificationManager
            // Holding the manager's lock keeps concurrent deliveries from interleaving their
            // parse, process and completion steps.
            synchronized(notificationManager.lock) {
                val additionalData = payload.wrapper.notification.i
                val data = notificationManager.parser.parse(additionalData)
                // Only notifications that parse into known data are processed
                if (data is NotificationData) {
                    notificationManager.process(notificationManager.context, payload, data)
                }
                val wrapper = payload.wrapper
                // This runs for every notification, whether or not it was processed, and still
                // inside the lock.
                wrapper.event.a(wrapper.notification)
            }
        }
    }
}
