// Stand-in for OneSignal's INotificationServiceExtension (com.onesignal:OneSignal 5.x): the app's class
// named in the manifest meta-data "com.onesignal.NotificationServiceExtension" gets each received push.
package com.onesignal.notifications

interface INotificationServiceExtension {
    fun onNotificationReceived(event: INotificationReceivedEvent)
}
