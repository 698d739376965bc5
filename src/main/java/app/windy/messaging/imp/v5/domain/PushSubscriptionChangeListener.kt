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
        state.current.id
    }
}
