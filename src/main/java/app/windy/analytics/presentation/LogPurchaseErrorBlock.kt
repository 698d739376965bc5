/*
 * Logs a purchase error the same way as a cancellation: inside synchronizedRun it builds checkout
 * event data with an empty product list and calls logPurchaseError on each system that forEach
 * visits with the exclude array.
 */
package app.windy.analytics.presentation

import app.windy.analytics.domain.AnalyticsSystemType
import app.windy.billing.client.api.data.product.ProductDetails

suspend fun AnalyticsManager.logPurchaseErrorBlock(
    productDetails: ProductDetails,
    referredScreen: String,
    numberOfLaunches: Int,
    screenID: String,
    exclude: Array<AnalyticsSystemType>,
) {
    synchronizedRun {
        val data =
            billingEventMapper.createCheckoutEventData(
                productDetails,
                referredScreen,
                numberOfLaunches,
                listOf(),
                screenID
            )
        analyticsSystems.forEach(*exclude) {
            it.logPurchaseError(data)
        }
    }
}
