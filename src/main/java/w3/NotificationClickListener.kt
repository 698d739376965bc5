/*
 * Adapter that hands each OneSignal notification click to the app's handler.
 */
package w3

import app.windy.messaging.NotificationClickHandler
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener

/** Hands OneSignal's notification clicks to the app's handler. */
class NotificationClickListener(private val handler: NotificationClickHandler) : INotificationClickListener {
    /**
     * The event goes to the handler as received, with no filtering and no thread switch.
     */
    override fun onClick(event: INotificationClickEvent) = handler.onClick(event)
}
