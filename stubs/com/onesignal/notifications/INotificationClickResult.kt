// Stand-in for OneSignal's INotificationClickResult (com.onesignal:OneSignal 5.x).
package com.onesignal.notifications

interface INotificationClickResult {
    val actionId: String?
    val url: String?
}
