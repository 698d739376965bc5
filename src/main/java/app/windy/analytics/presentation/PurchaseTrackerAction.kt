package app.windy.analytics.presentation

import app.analytics.model.CheckoutPurchaseData
import app.billing.mapping.AnalyticsEvent
import app.analytics.AbstractAnalyticsTracker

internal class PurchaseTrackerAction(
    private val eventData: CheckoutPurchaseData,
    private val trafficEvent: AnalyticsEvent
) : suspend (AbstractAnalyticsTracker<*>) -> Unit {
    override suspend fun invoke(tracker: AbstractAnalyticsTracker<*>) {
        // Exactly one of the trial or non-trial handlers runs, chosen by trial.
        if (eventData.trial) {
            tracker.logStartTrial(eventData)
        } else {
            tracker.logStartNonTrial(eventData)
        }
        // Purchase and traffic handling run for both kinds of data, in this order.
        tracker.logPurchase(eventData)
        tracker.logTrafficPurchase(trafficEvent)
    }
}
