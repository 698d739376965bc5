/*
 * Connects the app's billing layer to Google Play Billing. It opens the service connection, loads
 * details for the configured products and turns purchase results into states pushed to the
 * repository's flows. Control runs from refresh to onBillingSetupFinished, which sends two
 * product-details queries, one for subscriptions and one for one-time products, and then calls
 * release to query owned purchases of both kinds. Answers to the details queries fill
 * productRegistry.detailsMap. processPurchases reads that map to match each purchase to its
 * product, so a purchase that arrives before its details are loaded emits no Success.
 */
package app.windy.billing.client.google

import android.content.Context
import android.text.TextUtils
import org.json.JSONObject

import app.windy.billing.client.api.Billing
import app.windy.billing.client.api.ProductsFactory
import app.windy.billing.client.api.data.product.ProductDetails
import app.windy.billing.client.api.data.product.ProductType
import app.windy.billing.client.api.util.RetryPolicies
import debug.DebugSettings
import app.billing.model.Product
import product.ProductPurchase
import registry.ProductRegistry
import app.billing.result.Cancelled
import app.billing.result.Error
import app.billing.result.Success
import states.DetailsError
import states.DetailsLoading
import billing.DetailsSuccess

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registers itself as every listener the client needs, so all connection, details and purchase
 * callbacks land in this one object and share its registry and inherited state.
 */
class GooglePlayBilling(
    context: Context,
    productsFactory: ProductsFactory,
    private val coroutineScope: CoroutineScope,
    val logger: DebugSettings
) :
    Billing(productsFactory),
    PurchasesUpdatedListener, BillingClientStateListener, ProductDetailsResponseListener, PurchasesResponseListener {

    /**
     * Seeded once from products when this object is built.
     */
    val productRegistry = ProductRegistry(products, logger)
    /**
     * Built in init with this object as the purchases-updated listener, then reused for the
     * connection, queries and acknowledgements.
     */
    val billingClient: BillingClient

    init {
        // The listener and pending purchases for one-time products are required by the builder.
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }

    companion object {
        /**
         * Wraps an id and a type string into one entry of a details query; onBillingSetupFinished
         * passes either "inapp" or "subs" as the type.
         */
        fun createQueryProduct(productId: String, productType: String): QueryProductDetailsParams.Product {
            return QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build()
        }
    }

    // Binds the Play Store billing service unless the client is already connected; the outcome
    // arrives through onBillingSetupFinished
    override fun refresh() {
        if (!billingClient.isReady()) {
            billingClient.startConnection(this)
        }
    }

    /**
     * Sends two owned-purchase queries, one for subscriptions and one for one-time products. Each
     * answer arrives separately in onQueryPurchasesResponse, so one may succeed while the other
     * fails.
     */
    override fun release() {
        val querySubs = QueryPurchasesParams.newBuilder().setProductType("subs").build()
        val queryInApp = QueryPurchasesParams.newBuilder().setProductType("inapp").build()
        val billingClient = billingClient
        billingClient.queryPurchasesAsync(querySubs, this)
        billingClient.queryPurchasesAsync(queryInApp, this)
    }

    fun processPurchases(purchases: List<Purchase>, fromPurchasesUpdate: Boolean) {
        for (purchase in purchases) {
            // The raw JSON's purchaseState decides whether to act. A value of 4 skips the purchase
            // entirely, and a missing field is read as 1, which is processed.
            val purchaseState = JSONObject(purchase.originalJson).optInt("purchaseState", 1)
            if (purchaseState != 4) {
                val holder = productRegistry
                var product: Product? = null
                // Only the purchase's first product id is matched, and only against products whose
                // details have already loaded; if none match, no Success is emitted.
                for (candidate in holder.detailsMap.keys) {
                    if (candidate.id == purchase.products[0]) {
                        product = candidate
                        break
                    }
                }
                val json = JSONObject(purchase.originalJson)
                val details = if (product != null) holder.detailsMap[product] else null
                var productPurchase: ProductPurchase? = null
                if (product != null && details != null) {
                    val productDetails = holder.toProductDetails(product, details)
                    // An empty orderId becomes null here, and orEmpty below turns it back into "",
                    // so a purchase without one is passed with an empty string.
                    var orderId: String? = json.optString("orderId")
                    if (TextUtils.isEmpty(orderId)) {
                        orderId = null
                    }
                    // The token is read from "token" and falls back to "purchaseToken" when that
                    // key is absent.
                    val token = json.optString("token", json.optString("purchaseToken"))
                    // A missing "acknowledged" field counts as true, so such a purchase is also
                    // skipped by the acknowledgement step below.
                    val ack = json.optBoolean("acknowledged", true)
                    productPurchase = ProductPurchase(productDetails, orderId.orEmpty(), token, ack, fromPurchasesUpdate)
                }
                if (productPurchase != null) {
                    val repository = repository
                    if (repository != null) {
                        // Pairs the purchase with the inherited state; when repository is null,
                        // the result is dropped.
                        repository.stateFlow.value = (Success(productPurchase, state))
                    }
                }
                // Acknowledgement runs whether or not a matching product was found. It runs on the
                // given scope's IO dispatcher, so the suspend call does not block the callback.
                if (!json.optBoolean("acknowledged", true)) {
                    val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(json.optString("token", json.optString("purchaseToken")))
                        .build()
                    coroutineScope.launch(Dispatchers.IO) {
                        billingClient.acknowledgePurchase(acknowledgeParams)
                    }
                }
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // Hands refresh to the connection retry policy; onBillingSetupFinished sets attemptCount
        // back to 1 once setup succeeds.
        RetryPolicies.connectionRetryPolicy { refresh() }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        // Response code 0 is Play's OK. Any other code is only reported through the logger, and no
        // details or purchase query is sent.
        if (responseCode == 0) {
            RetryPolicies.attemptCount.set(1)
            // Details are fetched only while the registry does not report loaded, so later
            // reconnects go straight to the purchase query in release.
            if (!productRegistry.isLoaded) {
                val billingClient = billingClient
                if (billingClient.isReady()) {
                    val value = repository
                    if (value != null) {
                        value.productDetailsStateHolder.flow.value = (DetailsLoading)
                    }
                    val list = products

                    val queryProductType = ArrayList<QueryProductDetailsParams.Product>()
                    val queryOneTimeProductType = ArrayList<QueryProductDetailsParams.Product>()
                    for (product in list) {
                        val productType = product.type
                        val productId = product.id
                        // Forever products are queried as "inapp" and any other type as "subs".
                        // For example, one Forever product and one other product yield one entry
                        // in each list.
                        if (productType == ProductType.Forever) {
                            queryOneTimeProductType.add(
                                createQueryProduct(productId, "inapp")
                            )
                        } else {
                            queryProductType.add(
                                createQueryProduct(productId, "subs")
                            )
                        }
                    }
                    val productDetailsParams = QueryProductDetailsParams.newBuilder()
                        .setProductList(queryProductType).build()
                    val oneTimeProductDetailsParams = QueryProductDetailsParams.newBuilder()
                        .setProductList(queryOneTimeProductType).build()
                    // Two separate queries, each answered by its own call to onProductDetailsResponse.
                    billingClient.queryProductDetailsAsync(productDetailsParams, this)
                    billingClient.queryProductDetailsAsync(oneTimeProductDetailsParams, this)
                }
            }
            // Runs after every successful setup, even while details are still loading, so owned
            // purchases are read again on each connection.
            release()
        } else {
            logger.reportError(
                RuntimeException("Billing problem: " + billingResult.debugMessage)
            )
        }
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<com.android.billingclient.api.ProductDetails>
    ) {
        val responseCode = billingResult.responseCode
        val holder = productRegistry
        if (responseCode == 0) {
            for (details in productDetailsList) {
                var product: Product? = null
                // Every returned id is expected to match a product in productList; the details are
                // stored under that product.
                for (candidate in holder.productList) {
                    if (candidate.id == details.productId) {
                        product = candidate
                        break
                    }
                }
                holder.detailsMap[product!!] = details
            }
        } else {
            // A failed query emits DetailsError, but the other query's answer may still complete
            // the registry later.
            val repository = repository
            if (repository != null) {
                repository.productDetailsStateHolder.flow.value = (DetailsError)
            }
        }
        // Two answers arrive separately, so DetailsSuccess is emitted only once the registry
        // reports loaded. Its list then holds every entry of detailsMap, including those stored by
        // the earlier answer.
        if (holder.isLoaded) {
            check(holder.isLoaded) { "Products not loaded!" }
            val detailsMap = holder.detailsMap
            val list = ArrayList<ProductDetails>(detailsMap.size)
            for (entry in detailsMap.entries) {
                list.add(holder.toProductDetails(entry.key, entry.value))
            }
            val repository = repository
            if (repository != null) {
                repository.productDetailsStateHolder.flow.value = (DetailsSuccess(list))
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        val responseCode = billingResult.responseCode
        // Code 1, the user-cancelled code in Play Billing, emits Cancelled; any other non-OK code
        // emits Error. Both carry the cached details and state.
        if (responseCode != 0) {
            if (responseCode != 1) {
                val repository = repository
                if (repository != null) {
                    repository.stateFlow.value = (Error(cachedDetails, state))
                }
            } else {
                val repository = repository
                if (repository != null) {
                    repository.stateFlow.value = (Cancelled(cachedDetails, state))
                }
            }
        } else if (list != null) {
            processPurchases(list, false)
        } else {
            val repository = repository
            if (repository != null) {
                repository.stateFlow.value = (Error(cachedDetails, state))
            }
        }
        // Cleared after every outcome, so the next purchase callback starts without the previous
        // flow's state and details.
        state = null
        cachedDetails = null
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        // Failed owned-purchase queries are ignored. Successful ones go through processPurchases
        // with true, whereas onPurchasesUpdated passes false.
        if (billingResult.responseCode == 0) {
            processPurchases(purchases, true)
        }
    }
}
