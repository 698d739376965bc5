// Stand-in for OneSignal's internal NotificationReceivedEvent (com.onesignal:OneSignal 5.x): the event
// the service extension gets; keeps whether the extension called preventDefault.
package com.onesignal.notifications.internal

import android.content.Context
import com.onesignal.notifications.IDisplayableNotification
import com.onesignal.notifications.INotificationReceivedEvent

class NotificationReceivedEvent(
    override val context: Context,
    override val notification: IDisplayableNotification
) : INotificationReceivedEvent {

    @Volatile
    var isPreventDefault = false
        private set

    override fun preventDefault() {
        isPreventDefault = true
    }
}
