// Stand-in for OneSignal's INotificationClickListener (com.onesignal:OneSignal 5.x).
package com.onesignal.notifications

fun interface INotificationClickListener {
    fun onClick(event: INotificationClickEvent)
}
