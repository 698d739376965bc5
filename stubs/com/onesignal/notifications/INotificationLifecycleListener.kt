// Stand-in for OneSignal's INotificationLifecycleListener (com.onesignal:OneSignal 5.x).
package com.onesignal.notifications

fun interface INotificationLifecycleListener {
    fun onWillDisplay(event: INotificationWillDisplayEvent)
}
