// Stand-in for OneSignal's IPushSubscriptionObserver (com.onesignal:OneSignal 5.x).
package com.onesignal.user.subscriptions

fun interface IPushSubscriptionObserver {
    fun onPushSubscriptionChange(state: PushSubscriptionChangedState)
}
