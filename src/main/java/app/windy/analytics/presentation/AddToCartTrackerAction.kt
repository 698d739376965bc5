package app.windy.analytics.presentation

import events.AnalyticsEventData
import app.analytics.AbstractAnalyticsTracker

internal class AddToCartTrackerAction(
    private val eventData: AnalyticsEventData
) : suspend (AbstractAnalyticsTracker) -> Unit {
    /**
     * Passes the event, already mapped by the caller, to this tracker's order handler.
     */
    override suspend fun invoke(tracker: AbstractAnalyticsTracker) {
        tracker.handleOrder(orderData = eventData)
    }
}
