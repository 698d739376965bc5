/*
 * Wraps a received notification, exposing it through the NotificationData type.
 */
package app.notify

import app.notification.payload.ReceivedNotificationData
import notifications.NotificationData

class AlertWrapper(
    notification: ReceivedNotificationData
) {
    val notification: NotificationData = notification
}
