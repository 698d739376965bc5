/*
 * Defines the shared base for analytics trackers, each bound to an SDK client wrapper. Subclasses
 * implement the suspend hooks for checkout, purchase and user-identity events. The base builds a
 * Bundle of order fields and routes a purchase through PurchaseTrackerAction, with itself as the
 * target. Session start and end both fall back to initialize() unless overridden.
 */
package app.analytics

import android.os.Bundle

import app.billing.mapping.AnalyticsEvent
import app.analytics.model.AnalyticsEventData
import app.analytics.model.CheckoutPurchaseData
import app.windy.analytics.domain.AnalyticsSystemType
import app.windy.core.sdk.SDKClientWrapper
import app.windy.analytics.presentation.PurchaseTrackerAction

import mappers.PurchaseBundleMapper

abstract class AbstractAnalyticsTracker<T : Any>(
    val wrapper: SDKClientWrapper<T>
) {

    val bundleMapper = PurchaseBundleMapper(null)

    /**
     * Fetches the client from the wrapper on each call rather than keeping it here.
     */
    suspend fun dispatch(): T = wrapper.getClient()

    abstract suspend fun logEvent(eventName: String, params: Bundle?)

    abstract suspend fun logStartTrial(data: CheckoutPurchaseData)

    abstract suspend fun logStartNonTrial(data: CheckoutPurchaseData)

    abstract suspend fun setArrayUserIdentities(identities: Map<String, String>)

    abstract suspend fun setUserIdentity(key: String, value: Any?)

    abstract suspend fun logStartCheckout(data: AnalyticsEventData)

    abstract suspend fun logPurchaseCancelled(data: AnalyticsEventData)

    abstract suspend fun logPurchaseError(data: AnalyticsEventData)

    abstract suspend fun logPurchase(data: CheckoutPurchaseData)

    abstract suspend fun logAddToCart(data: AnalyticsEventData)

    abstract suspend fun logTrafficPurchase(event: AnalyticsEvent)

    abstract suspend fun setUserId(userId: String)

    /**
     * Does nothing by default; because both session hooks call it, an override runs again at every
     * session start and end and must tolerate repeated calls.
     */
    open suspend fun initialize() {}

    /**
     * Both default to running initialize() only; subclasses override them to add their own sending
     * behaviour.
     */
    open suspend fun onSessionStarted() {
        initialize()
    }

    open suspend fun onSessionEnded() {
        initialize()
    }

    /** Sends what the system holds back; only the own backend buffers. */
    open suspend fun flush() {}

    suspend fun handlePurchase(checkout: CheckoutPurchaseData, event: AnalyticsEvent) {
        // Wraps both arguments in a PurchaseTrackerAction and invokes it with this tracker as its
        // argument.
        PurchaseTrackerAction(checkout, event)(this)
    }

    fun buildBundle(
        event: AnalyticsEvent,
        system: AnalyticsSystemType
    ): Bundle {
        val transaction = event.orderInfo
        return Bundle().apply {
            putString("transactionID", transaction.orderId)
            putString("sku", transaction.productId)
            // The branch is chosen by enum position, so reordering AnalyticsSystemType changes
            // which system gets the af_ keys; ordinal 3 puts only the integer USD price, and any
            // other ordinal puts currency, the price string and priceInUSD.
            when (system.ordinal) {
                // this system takes the USD price under its own af_ keys
                3 -> {
                    putString("af_currency", "USD")
                    putInt("af_price", transaction.priceUSD)
                }
                else -> {
                    putString("currency", transaction.currency)
                    putString("price", transaction.price)
                    putInt("priceInUSD", transaction.priceUSD)
                }
            }
            // These fields are added for every system after the price block.
            putString("productName", transaction.productName)
            putInt("number_of_launches", transaction.numberOfLaunches)
            putString("product_ids", transaction.productIds)
            putString("referred_screen", transaction.referredScreen)
            putString("buy_pro_screen_id", transaction.buyProScreenId)
        }
    }

}
