// Stand-in for OneSignal's PushSubscriptionChangedState (com.onesignal:OneSignal 5.x).
package com.onesignal.user.subscriptions

class PushSubscriptionChangedState(val previous: PushSubscriptionState, val current: PushSubscriptionState)
