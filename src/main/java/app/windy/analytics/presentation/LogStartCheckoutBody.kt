/*
 * Builds one start-checkout event from the product, screen and launch details, then passes it to
 * the analytics systems chosen through exclude, with both steps inside synchronizedRun.
 */
package app.windy.analytics.presentation

import app.windy.analytics.domain.AnalyticsSystemType
import app.windy.billing.client.api.data.product.ProductDetails

// Body of the coroutine launched by AnalyticsManager.logStartCheckout.
internal suspend fun AnalyticsManager.logStartCheckoutBody(
    productDetails: ProductDetails,
    referredScreen: String,
    numberOfLaunches: Int,
    screenID: String,
    vararg exclude: AnalyticsSystemType,
) {
    synchronizedRun {
        // The event is built once and shared by every system that receives it, and
        // selectedFeatureIds is always empty here.
        val eventData = billingEventMapper.createStartCheckoutEvent(
            productDetails = productDetails,
            referredScreen = referredScreen,
            numberOfLaunches = numberOfLaunches,
            selectedFeatureIds = emptyList(),
            screenID = screenID,
        )
        // The exclude types are spread into this forEach overload, which picks the systems that
        // get logStartCheckout.
        analyticsSystems.forEach(*exclude) { analyticsSystem ->
            analyticsSystem.logStartCheckout(eventData)
        }
    }
}
