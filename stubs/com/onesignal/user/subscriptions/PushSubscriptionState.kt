// Stand-in for OneSignal's PushSubscriptionState (com.onesignal:OneSignal 5.x).
package com.onesignal.user.subscriptions

class PushSubscriptionState(val id: String?, val token: String, val optedIn: Boolean)
