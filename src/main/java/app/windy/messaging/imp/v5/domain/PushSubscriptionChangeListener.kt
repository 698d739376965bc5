package app.windy.messaging.imp.v5.domain

import messaging.MessagingService
import subscription.SubscriptionChangeObserver
import subscription.SubscriptionChangeState

/**
 * Observes push subscription state changes for the given messaging service.
 */
class PushSubscriptionChangeListener(
    val messagingService: MessagingService
) : SubscriptionChangeObserver {

    override fun onPushSubscriptionChange(state: SubscriptionChangeState) {
        // Once the subscription has an id, the token is registered.
        if (state.current.id != null) {
            messagingService.onSubscriptionChanged?.invoke()
        }
    }
}
