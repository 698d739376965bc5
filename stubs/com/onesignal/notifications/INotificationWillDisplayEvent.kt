// Stand-in for OneSignal's INotificationWillDisplayEvent (com.onesignal:OneSignal 5.x).
package com.onesignal.notifications

interface INotificationWillDisplayEvent {
    val notification: IDisplayableNotification

    fun preventDefault()
}
