/*
 * Runs the purchase-error logging for AnalyticsManager inside synchronizedRun and hands each
 * argument on, unchanged, to logPurchaseErrorBlock.
 */
package app.windy.analytics.presentation

import app.windy.analytics.domain.AnalyticsSystemType
import app.windy.billing.client.api.data.product.ProductDetails

// Body of the coroutine launched by AnalyticsManager.logPurchaseError.
internal suspend fun AnalyticsManager.logPurchaseErrorBody(
    productDetails: ProductDetails,
    referredScreen: String,
    numberOfLaunches: Int,
    screenID: String,
    vararg exclude: AnalyticsSystemType,
) {
    synchronizedRun {
        // The exclude vararg is copied into a new array with arrayOf and passed by name.
        logPurchaseErrorBlock(
            productDetails = productDetails,
            referredScreen = referredScreen,
            numberOfLaunches = numberOfLaunches,
            screenID = screenID,
            exclude = arrayOf(*exclude),
        )
    }
}
