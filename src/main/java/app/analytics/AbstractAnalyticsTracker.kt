package app.analytics

import android.os.Bundle

import app.billing.mapping.AnalyticsEvent
import app.analytics.model.AnalyticsEventData
import app.analytics.model.CheckoutPurchaseData
import app.windy.analytics.domain.AnalyticsSystemType
import app.windy.core.sdk.SDKClientWrapper

import mappers.PurchaseBundleMapper

abstract class AbstractAnalyticsTracker(
    val wrapper: SDKClientWrapper
) {

    val bundleMapper = PurchaseBundleMapper(null)

    suspend fun dispatch(): String = wrapper.getClient()

    abstract suspend fun trackEvent(event: String, properties: Bundle)

    abstract suspend fun handleProductUpdate(data: CheckoutPurchaseData)

    abstract suspend fun handlePurchaseUpdate(data: CheckoutPurchaseData)

    abstract suspend fun sendProperties(properties: Map<String, String?>)

    abstract suspend fun setUserProperty(property: String, value: Any?)

    abstract suspend fun handleRestore(event: AnalyticsEventData)

    abstract suspend fun handleRefund(event: AnalyticsEventData)

    abstract suspend fun handleCancel(event: AnalyticsEventData)

    abstract suspend fun handleSubscription(event: CheckoutPurchaseData)

    abstract suspend fun handleOrder(event: AnalyticsEventData)

    abstract suspend fun handleScreen(event: AnalyticsEvent)

    abstract suspend fun sendIdentity(userId: String)

    abstract suspend fun setup()

    /**
     * Both default to running setup() only; subclasses override them to add their own sending
     * behaviour.
     */
    open suspend fun sendSafely() {
        setup()
    }

    open suspend fun trySend() {
        setup()
    }

    /**
     * Every system gets the transaction, sku, product and screen keys; only the price and currency
     * keys depend on the system.
     */
    fun buildBundle(
        event: AnalyticsEvent,
        system: AnalyticsSystemType
    ): Bundle {
        val transaction = event.orderInfo
        return Bundle().apply {
            putString("transactionID", transaction.orderId)
            putString("sku", transaction.productId)
            // Matches on the enum's declaration position, so reordering AnalyticsSystemType
            // changes which system gets the af_ keys.
            when (system.ordinal) {
                // this system takes the USD price under its own af_ keys
                3 -> {
                    putString("af_currency", "USD")
                    putInt("af_price", transaction.priceInUSD)
                }
                else -> {
                    // price goes in as a String, while priceInUSD and af_price go in as Ints.
                    putString("currency", transaction.currency)
                    putString("price", transaction.price)
                    putInt("priceInUSD", transaction.priceInUSD)
                }
            }
            putString("productName", transaction.productName)
            putInt("number_of_launches", transaction.numberOfLaunches)
            putString("product_ids", transaction.productIds)
            putString("referred_screen", transaction.referredScreen)
            putString("buy_pro_screen_id", transaction.buyProScreenId)
        }
    }

}
