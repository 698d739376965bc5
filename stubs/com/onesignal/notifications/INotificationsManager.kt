// Stand-in for OneSignal's INotificationsManager (com.onesignal:OneSignal 5.x): OneSignal.Notifications.
package com.onesignal.notifications

/**
 * Only listener registration is declared here, unlike OneSignal's interface, which also has
 * permission requests and notification clearing.
 */
interface INotificationsManager {
    fun addClickListener(listener: INotificationClickListener)

    fun removeClickListener(listener: INotificationClickListener)

    fun addForegroundLifecycleListener(listener: INotificationLifecycleListener)

    fun removeForegroundLifecycleListener(listener: INotificationLifecycleListener)
}
