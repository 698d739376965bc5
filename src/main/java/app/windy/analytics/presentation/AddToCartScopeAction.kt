/*
 * Wraps add-to-cart tracking as a suspend block that takes a CoroutineScope. Running it copies
 * every constructor value into an AddToCartSyncAction and passes that action to the manager's
 * synchronizedRun.
 */
package app.windy.analytics.presentation

import app.windy.analytics.domain.AnalyticsSystemType
import app.windy.billing.client.api.data.product.ProductDetails
import kotlinx.coroutines.CoroutineScope

internal class AddToCartScopeAction(
    private val manager: AnalyticsManager,
    private val productDetails: ProductDetails,
    private val referredScreen: String,
    private val numberOfLaunches: Int,
    private val screenProducts: List<ProductDetails>,
    private val screenID: String,
    private vararg val exclude: AnalyticsSystemType
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The excluded types are spread back into the vararg, so each one reaches the sync action
        // as a separate element rather than as one array.
        manager.synchronizedRun(AddToCartSyncAction(
            manager = manager,
            productDetails = productDetails,
            referredScreen = referredScreen,
            numberOfLaunches = numberOfLaunches,
            screenProducts = screenProducts,
            screenID = screenID,
            exclude = *exclude
        ))
    }
}
