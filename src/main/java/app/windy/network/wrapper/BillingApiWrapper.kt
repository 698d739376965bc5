package app.windy.network.wrapper

import app.windy.network.wrapper.base.ApiWrapper
import diagnostics.DebugSettings
import app.logging.AnalyticsEventFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.WindyApiContext

class BillingApiWrapper(apiProvider: WindyApiContext, debug: DebugSettings, errorMapper: AnalyticsEventFactory) : ApiWrapper(apiProvider, debug, errorMapper) {
    /**
     * Both calls run on the IO dispatcher and return the server's purchase status, or null, not an
     * exception, when the request fails or success isn't reported.
     */
    suspend fun registerInApp(productId: String, orderId: String) = withContext(Dispatchers.IO) {
        safeApiGet {
            it.getInAppPurchaseStatus(productId, orderId)
        }
    }

    suspend fun subscribeInApp(productId: String, orderId: String) = withContext(Dispatchers.IO) {
        safeApiGet {
            it.getSubscriptionStatus(productId, orderId)
        }
    }
}
