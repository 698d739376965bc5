package app.windy.network.wrapper

import app.windy.network.wrapper.base.ApiWrapper
import diagnostics.DebugSettings
import app.logging.AnalyticsEventFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.WindyApiContext

class BillingApiWrapper(apiProvider: WindyApiContext, debug: DebugSettings, errorMapper: AnalyticsEventFactory) : ApiWrapper(apiProvider, debug, errorMapper) {
    /**
     * Both calls run on the IO dispatcher and give the purchase status the server reports, or null,
     * not an exception, when the request fails or success isn't reported.
     */
    internal suspend fun registerInApp(productId: String, orderId: String) = withContext(Dispatchers.IO) {
        safeApiGet {
            it.getInAppPurchaseStatus(productId, orderId)
        }
    }

    internal suspend fun subscribeInApp(productId: String, orderId: String) = withContext(Dispatchers.IO) {
        safeApiGet {
            it.getSubscriptionStatus(productId, orderId)
        }
    }
}
