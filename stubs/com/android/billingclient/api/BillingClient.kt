// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing): the Play Store
// that answers it can't be had here. It answers UNPAID:
//  - startConnection: connected (OK);
//  - queryProductDetailsAsync: every product id asked for is listed, with a price (see priceOf);
//  - queryPurchasesAsync: no purchases owned;
//  - launchBillingFlow: OK (the flow opens), then the flow ends without payment: onPurchasesUpdated
//    gets USER_CANCELED and no purchase.
// TEST HOOK, only for tests: `BillingClient.answerPaidForTest(true)` makes later purchase flows end
// paid (a Purchase of the first product, not yet acknowledged, which queryPurchasesAsync then lists
// too); `BillingClient.resetForTest()` goes back to unpaid. The app itself never calls these.
// Callbacks run on the main looper, as Play's do. What the client is given is kept for tests to read
// (launchedFlows, acknowledgedTokens).
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject
import java.util.Collections
import java.util.Locale

class BillingClient private constructor(
    val context: Context,
    val purchasesUpdatedListener: PurchasesUpdatedListener?
) {
    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    private var connectionState = ConnectionState.DISCONNECTED

    fun isReady(): Boolean = connectionState == ConnectionState.CONNECTED

    fun getConnectionState(): Int = connectionState

    fun startConnection(listener: BillingClientStateListener) {
        if (connectionState == ConnectionState.CLOSED) {
            handler.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.DEVELOPER_ERROR, "Client was already closed")) }
            return
        }
        connectionState = ConnectionState.CONNECTED
        handler.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun endConnection() {
        connectionState = ConnectionState.CLOSED
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        if (!isReady()) {
            handler.post { listener.onProductDetailsResponse(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), emptyList()) }
            return
        }
        val details = params.productList.map { detailsOf(it.productId, it.productType) }
        handler.post { listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), details) }
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        if (!isReady()) {
            handler.post { listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), emptyList()) }
            return
        }
        val owned = synchronized(ownedPurchases) {
            ownedPurchases.filter { it.c.optString("productType") == params.productType }
        }
        handler.post { listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), owned) }
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady()) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected")
        launchedFlows.add(params)
        val details = params.productDetailsParamsList[0].productDetails
        handler.post {
            if (paid) {
                val purchase = newPurchase(details)
                synchronized(ownedPurchases) { ownedPurchases.add(purchase) }
                purchasesUpdatedListener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase))
            } else {
                purchasesUpdatedListener?.onPurchasesUpdated(
                    BillingResult(BillingResponseCode.USER_CANCELED, "The purchase flow ended without payment"), null
                )
            }
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val result = acknowledge(params)
        handler.post { listener.onAcknowledgePurchaseResponse(result) }
    }

    internal fun acknowledge(params: AcknowledgePurchaseParams): BillingResult {
        acknowledgedTokens.add(params.purchaseToken)
        synchronized(ownedPurchases) {
            val i = ownedPurchases.indexOfFirst { it.purchaseToken == params.purchaseToken }
            if (i < 0) return BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned")
            val json = JSONObject(ownedPurchases[i].originalJson).put("acknowledged", true)
            ownedPurchases[i] = Purchase(json.toString(), "")
        }
        return BillingResult(BillingResponseCode.OK)
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        private var pendingPurchases: PendingPurchasesParams? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun enablePendingPurchases(params: PendingPurchasesParams): Builder = apply { pendingPurchases = params }

        fun build(): BillingClient {
            requireNotNull(listener) { "Please provide a valid listener for purchases updates." }
            requireNotNull(pendingPurchases) { "Pending purchases for one-time products must be supported." }
            return BillingClient(context, listener)
        }
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    object ConnectionState {
        const val DISCONNECTED = 0
        const val CONNECTING = 1
        const val CONNECTED = 2
        const val CLOSED = 3
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    companion object {
        @Volatile
        private var paid = false

        private val ownedPurchases = ArrayList<Purchase>()

        /** Every BillingFlowParams given to launchBillingFlow, for tests to read. */
        @JvmStatic
        val launchedFlows: MutableList<BillingFlowParams> = Collections.synchronizedList(ArrayList())

        /** Every purchase token acknowledged, for tests to read. */
        @JvmStatic
        val acknowledgedTokens: MutableList<String> = Collections.synchronizedList(ArrayList())

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)

        /** TEST HOOK, only for tests: later purchase flows end paid (true) or unpaid (false). */
        @JvmStatic
        fun answerPaidForTest(paid: Boolean) {
            this.paid = paid
        }

        /** TEST HOOK, only for tests: back to unpaid, with nothing owned and nothing kept. */
        @JvmStatic
        fun resetForTest() {
            paid = false
            synchronized(ownedPurchases) { ownedPurchases.clear() }
            launchedFlows.clear()
            acknowledgedTokens.clear()
        }

        /**
         * The price the store lists for a product, in micros, and its billing period. The app's ids
         * name the USD price (e.g. "pro_Year_19.99_7d_trial": 19.99), and that price is listed; an id
         * without one lists 29.99 for a one-time product, else 2.99. The period comes from the id
         * (year, month6/half, month3/quarter, week, else a month).
         */
        @JvmStatic
        fun priceOf(productId: String, productType: String): Pair<Long, String> {
            val id = productId.lowercase(Locale.ROOT)
            val named = Regex("(?<![a-z0-9.])\\d+(\\.\\d+)?(?![a-z0-9]|\\.\\d)").find(id)?.value?.toDoubleOrNull()
            val micros = Math.round((named ?: if (productType == ProductType.INAPP) 29.99 else 2.99) * 1_000_000)
            val period = when {
                productType == ProductType.INAPP -> ""
                "year" in id || "annual" in id -> "P1Y"
                "month6" in id || "6month" in id || "half" in id -> "P6M"
                "month3" in id || "3month" in id || "quarter" in id -> "P3M"
                "week" in id -> "P1W"
                else -> "P1M"
            }
            return micros to period
        }

        private fun formatted(micros: Long): String = String.format(Locale.US, "$%.2f", micros / 1_000_000.0)

        private fun detailsOf(productId: String, productType: String): ProductDetails {
            val (micros, period) = priceOf(productId, productType)
            val price = formatted(micros)
            return if (productType == ProductType.INAPP) {
                ProductDetails(
                    productId, productType, productId, productId, "",
                    ProductDetails.OneTimePurchaseOfferDetails(price, micros, "USD"), null
                )
            } else {
                val phase = ProductDetails.PricingPhase(price, micros, "USD", period, 0, 1)
                val offer = ProductDetails.SubscriptionOfferDetails(
                    productId, null, "offer-token-$productId", emptyList(),
                    ProductDetails.PricingPhases(listOf(phase))
                )
                ProductDetails(productId, productType, productId, productId, "", null, listOf(offer))
            }
        }

        private fun newPurchase(details: ProductDetails): Purchase {
            val n = synchronized(ownedPurchases) { ownedPurchases.size + 1 }
            val json = JSONObject()
                .put("orderId", "GPA.TEST-$n")
                .put("packageName", "com.cynovik.weather")
                .put("productIds", JSONArray().put(details.productId))
                .put("productType", details.productType)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", "test-token-$n-${details.productId}")
                .put("acknowledged", false)
            return Purchase(json.toString(), "")
        }
    }
}
