// Stand-in for OneSignal's INotificationReceivedEvent (com.onesignal:OneSignal 5.x): what the service
// extension gets for a received push.
package com.onesignal.notifications

import android.content.Context

interface INotificationReceivedEvent {
    val context: Context
    val notification: IDisplayableNotification

    fun preventDefault()
}
