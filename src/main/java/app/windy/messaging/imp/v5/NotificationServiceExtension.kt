/*
 * Takes over display of each incoming push: it suppresses the default display, routes the
 * notification through the app's notification handler, and then shows it itself. The entry point
 * is resolved from the application context on the first event and cached in the provider field for
 * later events. Parsing and listener notification run under the processor's lock, and the
 * notification is displayed whether or not parsing produced a ParsedPayload.
 */
package app.windy.messaging.imp.v5

import androidx.annotation.Keep
import com.onesignal.notifications.internal.Notification
import com.onesignal.notifications.internal.NotificationReceivedEvent
import entrypoint.EntryPoint
import entrypoint.EntryPointProvider
import handler.NotificationHandler
import notificationapi.NotificationReceivedListener
import notificationapi.ReceivedNotificationEvent
import payload.ParsedPayload
import app.notification.payload.PushNotificationData
import app.notify.PushWrapper
import u8.EntryPointResolver

@Keep
class NotificationServiceExtension : NotificationReceivedListener {

    private val provider = EntryPointProvider()

    override fun onNotificationReceived(event: ReceivedNotificationEvent) {
        // This cast throws ClassCastException for any other event implementation, before the
        // default display is prevented.
        event as NotificationReceivedEvent
        event.preventDefault()

        val provider = this.provider
        val context = event.context
        // The entry point is resolved at most once per instance unless the resolver returns null.
        if (provider.entryPoint == null) {
            provider.entryPoint = EntryPointResolver.resolve(context.applicationContext, EntryPoint::class.java)
        }
        val entryPoint = provider.entryPoint
            ?: throw UninitializedPropertyAccessException("lateinit property entryPoint has not been initialized")
        val handler = (entryPoint as EntryPoint).notificationHandlerProvider.get() as NotificationHandler
        val notificationData = PushNotificationData(event.notification)
        val processor = handler.processor
        val message = PushWrapper(notificationData)
        // Default display is suppressed above; the notification is shown once its payload has been processed
        synchronized(processor.lock) {
            val data = message.notification.data
            val payload = processor.parser.parse(data)
            // Any other parse result skips the listeners but still reaches display below.
            if (payload is ParsedPayload) {
                processor.notifyListeners(processor.listeners, message, payload)
            }
            (message.notification.notification as Notification).display()
        }
    }
}
