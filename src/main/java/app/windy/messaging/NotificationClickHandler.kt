package app.windy.messaging

import com.onesignal.notifications.INotificationClickEvent

/** A push was tapped: the manager's opened-notification handler is told. */
class NotificationClickHandler(private val manager: MessagingManager) {
    fun onClick(event: INotificationClickEvent) {
        manager.onNotificationOpenedHandler.onNotificationOpened(event.notification)
    }
}
