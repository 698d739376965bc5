/*
 * Sends one prebuilt add-to-cart event to a single tracker's logAddToCart, and reuses the same
 * event for every tracker it is applied to.
 */
package app.windy.analytics.presentation

import app.analytics.model.AnalyticsEventData
import app.analytics.AbstractAnalyticsTracker

internal class AddToCartTrackerAction(
    private val eventData: AnalyticsEventData
) : suspend (AbstractAnalyticsTracker<*>) -> Unit {
    override suspend fun invoke(tracker: AbstractAnalyticsTracker<*>) {
        tracker.logAddToCart(eventData)
    }
}
