// Stand-in for OneSignal's INotificationClickEvent (com.onesignal:OneSignal 5.x).
package com.onesignal.notifications

interface INotificationClickEvent {
    val notification: INotification
    val result: INotificationClickResult
}
