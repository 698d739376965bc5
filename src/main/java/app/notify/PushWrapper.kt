/*
 * Holds a PushNotificationData payload as a read-only notification property.
 */
package app.notify

import app.notification.payload.PushNotificationData

class PushWrapper(
    val notification: PushNotificationData
)
