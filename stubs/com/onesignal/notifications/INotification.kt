// Stand-in for OneSignal's INotification (com.onesignal:OneSignal 5.x): a received push.
package com.onesignal.notifications

import org.json.JSONObject

interface INotification {
    val notificationId: String
    val title: String?
    val body: String?
    val additionalData: JSONObject?
    val launchURL: String?
    val rawPayload: String
}
