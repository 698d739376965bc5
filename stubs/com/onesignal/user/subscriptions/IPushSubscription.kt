// Stand-in for OneSignal's IPushSubscription (com.onesignal:OneSignal 5.x): the device's push
// subscription, with its id once it has one.
package com.onesignal.user.subscriptions

interface IPushSubscription {
    val id: String?
    val token: String
    val optedIn: Boolean

    fun addObserver(observer: IPushSubscriptionObserver)

    fun removeObserver(observer: IPushSubscriptionObserver)
}
