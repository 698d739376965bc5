package app.windy.analytics.presentation

import events.CheckoutPurchaseData
import app.billing.mapping.AnalyticsEvent
import app.analytics.AbstractAnalyticsTracker

internal class PurchaseTrackerAction(
    private val eventData: CheckoutPurchaseData,
    private val trafficEvent: AnalyticsEvent
) : suspend (AbstractAnalyticsTracker) -> Unit {
    override suspend fun invoke(tracker: AbstractAnalyticsTracker) {
        // Exactly one of the product-update or purchase-update handlers runs, chosen by
        // isProductUpdate.
        if (eventData.isProductUpdate) {
            tracker.handleProductUpdate(updatedData = eventData)
        } else {
            tracker.handlePurchaseUpdate(purchaseData = eventData)
        }
        // Subscription and screen handling run for both kinds of data, in this order.
        tracker.handleSubscription(subscriptionData = eventData)
        tracker.handleScreen(event = trafficEvent)
    }
}
