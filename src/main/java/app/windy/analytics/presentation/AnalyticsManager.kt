/*
 * Routes app analytics calls to a set of trackers without blocking the caller. Each public method
 * captures its arguments, launches a coroutine on one shared IO scope and returns at once. The
 * reporting itself happens in helper functions and action objects, which get the arguments and the
 * optional systems to exclude. Because launches run on a multi-threaded dispatcher, calls made one
 * after another may finish in any order. synchronizedRun is the one shared lock for work that must
 * not overlap.
 */
package app.windy.analytics.presentation

import android.os.Bundle
import app.windy.analytics.domain.AnalyticsSystemType
import app.windy.analytics.util.AnalyticsSystemsMap
import app.windy.billing.client.api.data.product.ProductDetails
import app.events.UnsentTrafficEventsProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.logging.AnalyticsEventFactory
import z2.PurchaseInfo
import app.billing.mapping.TrafficPurchaseEventFactory

class AnalyticsManager(
    internal val analyticsSystems: AnalyticsSystemsMap,
    private val trafficPurchaseEventFactory: TrafficPurchaseEventFactory,
    internal val billingEventMapper: AnalyticsEventFactory,
    unsentTrafficEventsProcessor: UnsentTrafficEventsProcessor
) {

    /**
     * SupervisorJob keeps one failed reporting coroutine from cancelling the scope, so later calls
     * still launch. The scope is never cancelled here, so it lives as long as the manager.
     */
    private val analyticsCoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val mutex = Mutex()

    /**
     * Runs function while holding the mutex, so callers of this method never overlap one another.
     * The mutex is not reentrant: calling synchronizedRun again from inside function suspends
     * forever.
     */
    internal suspend fun synchronizedRun(function: suspend () -> Unit) {
        // The lock is taken before try, so unlock in finally runs only after the lock was
        // acquired, and it still runs if function throws.
        mutex.lock()
        try {
            function.invoke()
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Reports that the session has started.
     */
    fun onSessionStarted() {
        analyticsCoroutineScope.launch(Dispatchers.IO) {
            onSessionStartedBody()
        }
    }

    /**
     * Reports that the session has ended.
     */
    fun onSessionEnded() {
        analyticsCoroutineScope.launch(Dispatchers.IO) {
            onSessionEndedBody()
        }
    }

    /**
     * Sends what the systems hold back (the own backend's buffers).
     */
    fun flush() {
        analyticsCoroutineScope.launch(Dispatchers.IO) {
            synchronizedRun {
                // Flushes every tracker one after another under the lock; no exclusions apply
                // here.
                analyticsSystems.forEach { it.flush() }
            }
        }
    }

    /**
     * Sets user identity for specific analytics systems.
     */
    fun setUserIdentity(
        value: String,
        vararg exclude: AnalyticsSystemType
    ) {
        // The key is fixed, so callers pass only the value; exclude names the systems that should
        // skip it.
        val key = "appsflyer_id"
        analyticsCoroutineScope.launch(Dispatchers.IO) {
            setUserIdentityScope(*exclude, key = key, value = value)
        }
    }

    fun setArrayUserIdentities(identities: Map<String, String>, vararg exclude: AnalyticsSystemType) {
        analyticsCoroutineScope.launch(Dispatchers.IO) {
            setArrayUserIdentitiesScope(identities, *exclude)
        }
    }

    /**
     * Sets user id.
     */
    fun setUserId(userId: String) = analyticsCoroutineScope.launch(Dispatchers.IO) {
        // Unlike the other methods, setUserId returns the launched Job, so a caller can wait for
        // it or cancel it.
        setUserIdScope(userId)
    }

    /**
     * Logs add to cart event.
     */
    fun logAddToCart(
        referredScreen: String,
        position: Int,
        productDetails: ProductDetails,
        screenProducts: List<ProductDetails>,
        vararg exclude: AnalyticsSystemType
    ) {
        // Every log call passes this same screen id, so events can't be told apart by it.
        val screenID = "default"
        analyticsCoroutineScope.launch(
            Dispatchers.IO,
            block = AddToCartScopeAction(this, productDetails, referredScreen, position, screenProducts, screenID, *exclude)
        )
    }

    /**
     * Logs case when purchase start.
     */
    fun logStartCheckout(
        referredScreen: String,
        position: Int,
        productDetails: ProductDetails,
        vararg exclude: AnalyticsSystemType
    ) {
        val screenID = "default"
        analyticsCoroutineScope.launch(Dispatchers.IO) {
            logStartCheckoutBody(productDetails, referredScreen, position, screenID, *exclude)
        }
    }

    /**
     * Logs case when purchase is cancelled. Without the product nothing is logged.
     */
    fun logPurchaseCancelled(
        referredScreen: String,
        position: Int,
        productDetails: ProductDetails?,
        vararg exclude: AnalyticsSystemType
    ) {
        val screenID = "default"
        analyticsCoroutineScope.launch(Dispatchers.IO) {
            // The null check runs inside the coroutine, so a null product still launches one,
            // which ends without logging.
            productDetails?.let {
                // arrayOf(*exclude) copies the exclusions into a new array for the helper.
                logPurchaseCancelledCoroutine(it, referredScreen, position, screenID, arrayOf(*exclude))
            }
        }
    }

    /**
     * Logs case when purchase fails. Without the product nothing is logged.
     */
    fun logPurchaseError(
        referredScreen: String,
        position: Int,
        productDetails: ProductDetails?,
        vararg exclude: AnalyticsSystemType
    ) {
        val screenID = "default"
        analyticsCoroutineScope.launch(Dispatchers.IO) {
            productDetails?.let {
                logPurchaseErrorBlock(it, referredScreen, position, screenID, arrayOf(*exclude))
            }
        }
    }

    /**
     * Logs purchase event.
     */
    fun logPurchase(
        referredScreen: String,
        position: Int,
        purchase: PurchaseInfo,
        products: List<ProductDetails>,
        vararg exclude: AnalyticsSystemType
    ) {
        val screenID = "default"
        analyticsCoroutineScope.launch(Dispatchers.IO) {
            logPurchaseCoroutine(purchase, referredScreen, position, products, screenID, arrayOf(*exclude))
        }
    }

    /**
     * payload may be null; it is passed on unchanged as params.
     */
    fun logEvent(key: String, payload: Bundle?, vararg exclude: AnalyticsSystemType) {
        analyticsCoroutineScope.launch(
            Dispatchers.IO,
            block = LogEventScopeAction(this, *exclude, key = key, params = payload)
        )
    }

}
