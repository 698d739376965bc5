package app.notification.payload

import com.onesignal.notifications.internal.Notification
import notification.NotificationItem
import org.json.JSONObject
import push.ReceivedNotification

/**
 * The cast below throws ClassCastException for any ReceivedNotification that is not a Notification.
 */
class ReceivedNotificationData(val notification: ReceivedNotification) : NotificationItem {
    override fun getData(): JSONObject? {
        // additionalData may be null, and null is passed on unchanged.
        return (notification as Notification).additionalData
    }
}
