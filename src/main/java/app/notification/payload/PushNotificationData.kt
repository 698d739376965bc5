package app.notification.payload

import com.onesignal.notifications.internal.Notification
import notification.NotificationItem
import org.json.JSONObject
import push.PushNotification

/**
 * The cast below throws ClassCastException for any PushNotification that is not a Notification.
 */
class PushNotificationData(val notification: PushNotification) : NotificationItem {
    override fun getData(): JSONObject? {
        // additionalData may be null, and null is passed on unchanged.
        return (notification as Notification).additionalData
    }
}
