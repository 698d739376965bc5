// Stand-in for OneSignal's IDisplayableNotification (com.onesignal:OneSignal 5.x): a received push the
// app may show itself.
package com.onesignal.notifications

interface IDisplayableNotification : INotification {
    fun display()
}
