package app.notification.restore

import com.onesignal.notifications.internal.restoration.impl.NotificationRestoreProcessor
import notifications.StoredNotification

/**
 * Calls [NotificationRestoreProcessor.processNotification] with [count] defaulting to 0.
 */
suspend fun NotificationRestoreProcessor.processNotification(
    notification: StoredNotification,
    count: Int = 0
) = processNotification(notification, count)
