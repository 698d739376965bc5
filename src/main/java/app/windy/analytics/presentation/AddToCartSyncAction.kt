/*
 * Maps the product and screen details into one AnalyticsEventData through the manager's
 * billingEventMapper. It then gives manager.analyticsSystems.forEach the excluded system types and
 * an AddToCartTrackerAction that carries that event.
 */
package app.windy.analytics.presentation

import app.windy.analytics.domain.AnalyticsSystemType
import app.windy.billing.client.api.data.product.ProductDetails
import app.analytics.model.AnalyticsEventData

internal class AddToCartSyncAction(
    private val manager: AnalyticsManager,
    private val productDetails: ProductDetails,
    private val referredScreen: String,
    private val numberOfLaunches: Int,
    private val screenProducts: List<ProductDetails>,
    private val screenID: String,
    private vararg val exclude: AnalyticsSystemType
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The non-null assertion throws a NullPointerException if the mapper returns null, and
        // then no tracker action is built or handed on.
        val eventData: AnalyticsEventData = manager.billingEventMapper.addToCartEvent(
            product = productDetails,
            referredScreen = referredScreen,
            numberOfLaunches = numberOfLaunches,
            screenProducts = screenProducts,
            screenID = screenID
        )!!
        manager.analyticsSystems.forEach(
            *exclude,
            action = AddToCartTrackerAction(eventData = eventData)
        )
    }
}
