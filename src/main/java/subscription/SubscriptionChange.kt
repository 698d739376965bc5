package subscription

/** OneSignal's push-subscription observer and its change, under the names the messaging code uses. */
typealias SubscriptionChangeObserver = com.onesignal.user.subscriptions.IPushSubscriptionObserver
typealias SubscriptionChangeState = com.onesignal.user.subscriptions.PushSubscriptionChangedState
