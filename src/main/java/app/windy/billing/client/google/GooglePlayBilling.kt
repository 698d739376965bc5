package app.windy.billing.client.google

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.text.TextUtils

import app.windy.billing.client.api.ProductsFactory
import app.windy.billing.client.api.ProductsHolder
import app.windy.billing.client.api.data.product.ProductDetails
import app.windy.billing.client.api.data.product.ProductType
import app.windy.billing.client.api.util.RetryPolicies
import debug.DebugSettings
import app.billing.model.Product
import params.ItemLimit
import pending.PendingPurchasesConfig
import product.ProductPurchase
import registry.ProductQueryBuilder
import registry.ProductRegistry
import app.billing.result.Cancelled
import app.billing.result.Error
import app.billing.result.Success
import states.DetailsError
import states.DetailsLoading
import billing.DetailsSuccess

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.a0_2
import com.android.billingclient.api.a_2
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.b0_2
import com.android.billingclient.api.b_2
import com.android.billingclient.api.c_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.e_2
import com.android.billingclient.api.j_2
import com.android.billingclient.api.n_2
import com.android.billingclient.api.o_2
import com.android.billingclient.api.p_2
import com.android.billingclient.api.q_2
import com.android.billingclient.api.r_2
import com.android.billingclient.api.s_2
import com.android.billingclient.api.t_2
import com.android.billingclient.api.x_2
import com.android.billingclient.api.y_2
import com.google.android.gms.internal.play_billing.i_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Serves as the purchases-update, connection, details and purchase-query listener, so this one
 * instance is passed as the callback to the client and to every query it starts.
 */
class GooglePlayBilling(
    context: Context,
    productsFactory: ProductsFactory,
    private val coroutineScope: CoroutineScope,
    private val logger: DebugSettings
) :
    ProductsHolder(productsFactory),
    q_2, e_2, p_2, o_2 {

    /**
     * Seeded once from products.value when this object is built.
     */
    private val productRegistry = ProductRegistry(products.value, logger)
    private val billingClient: d_2

    init {
        val builder = c_2(context)
        // The listener has to be set before the null check below, or construction throws.
        builder.b = this
        b0_2(0).a = true
        builder.a = PendingPurchasesConfig()
        if (builder.b == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        if (builder.a == null) {
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
        }
        billingClient = if (builder.b != null) {
            d_2(context, builder.b)
        } else {
            d_2(context)
        }
    }

    companion object {
        fun createQueryProduct(productId: String, productType: String): r_2 {
            val builder = ProductQueryBuilder()
            builder.productId = productId
            builder.productType = productType
            // First-party products need a serialized doc id, and this builder has no way to set
            // one, so they are rejected.
            if ("first_party" == productType) {
                throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
            }
            if (builder.productId == null) {
                throw IllegalArgumentException("Product id must be provided.")
            }
            if (builder.productType == null) {
                throw IllegalArgumentException("Product type must be provided.")
            }
            return r_2(builder)
        }
    }

    // Binds the Play Store billing service unless the client is already connected
    override fun refresh() {
        if (!billingClient.a()) {
            val billingClient = billingClient
            if (billingClient.a()) {
                i_2.e("BillingClient", "Service connection is valid. No need to re-initialize.")
                (billingClient.f as ProductRegistry).logEvent(y_2.c(6))
                f(a0_2.i)
            } else {
                var errorCode = 1
                // The state is set to 1 before binding and back to 0 when binding fails, so a call
                // made while a bind is pending reports an error instead of binding twice. State 3
                // is final.
                if (billingClient.a == 1) {
                    i_2.f(
                        "BillingClient",
                        "Client is already in the process of connecting to billing service."
                    )
                    val error: j_2 = a0_2.d
                    (billingClient.f as ProductRegistry).logError(y_2.b(37, 6, error))
                    f(error)
                } else if (billingClient.a == 3) {
                    i_2.f(
                        "BillingClient",
                        "Client was already closed and can't be reused. Please create another instance."
                    )
                    val error: j_2 = a0_2.j
                    (billingClient.f as ProductRegistry).logError(y_2.b(38, 6, error))
                    f(error)
                } else {
                    billingClient.a = 1
                    i_2.e("BillingClient", "Starting in-app billing setup.")
                    // The connection callback must exist before bindService, which receives it.
                    billingClient.h = x_2(billingClient, this)
                    val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                    // Resolution is limited to the Play Store package, and the resolved service's
                    // package is checked again below.
                    intent.setPackage("com.android.vending")
                    val queryIntentServices: List<ResolveInfo>? =
                        billingClient.e.packageManager.queryIntentServices(intent, 0)
                    if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                        // Only the first resolved service is tried.
                        val serviceInfo: ServiceInfo? = queryIntentServices[0].serviceInfo
                        if (serviceInfo != null) {
                            val packageName: String? = serviceInfo.packageName
                            val serviceName: String? = serviceInfo.name
                            if ("com.android.vending" == packageName && serviceName != null) {
                                val componentName = ComponentName(packageName, serviceName)
                                val serviceIntent = Intent(intent)
                                serviceIntent.setComponent(componentName)
                                serviceIntent.putExtra("playBillingLibraryVersion", billingClient.b)
                                // Flag 1 is Context.BIND_AUTO_CREATE. On success the outcome
                                // arrives later through the connection callback, not through f
                                // here.
                                if (billingClient.e.bindService(serviceIntent, billingClient.h, 1)) {
                                    i_2.e("BillingClient", "Service was bonded successfully.")
                                    return
                                }
                                i_2.f("BillingClient", "Connection to Billing service is blocked.")
                                errorCode = 39
                            } else {
                                i_2.f("BillingClient", "The device doesn't have valid Play Store.")
                                errorCode = 40
                            }
                        }
                    } else {
                        // No service resolved for the intent.
                        errorCode = 41
                    }
                    // Every bind failure returns to the idle state so a retry can bind again, and
                    // each failure is reported to f with the same result but its own logged code.
                    billingClient.a = 0
                    i_2.e("BillingClient", "Billing service unavailable on device.")
                    val error: j_2 = a0_2.c
                    (billingClient.f as ProductRegistry).logError(y_2.b(errorCode, 6, error))
                    f(error)
                }
            }
        }
    }

    /**
     * Queries owned purchases of both types, subs and inapp. Each result comes back through this
     * object.
     */
    override fun release() {
        val paramsSubBuilder = b_2(1, 0)
        paramsSubBuilder.b = "subs"
        val querySubs = t_2(paramsSubBuilder)
        val paramsInAppBuilder = b_2(1, 0)
        paramsInAppBuilder.b = "inapp"
        val queryInApp = t_2(paramsInAppBuilder)
        val billingClient = billingClient
        billingClient.c(querySubs, this)
        billingClient.c(queryInApp, this)
    }

    fun processPurchases(purchases: List<Purchase>, fromPurchasesUpdate: Boolean) {
        for (purchase in purchases) {
            // A missing purchaseState defaults to 1. A purchase in state 4 is skipped entirely,
            // including acknowledgement.
            val purchaseState = purchase.c.optInt("purchaseState", 1)
            if (purchaseState != 4) {
                val holder = productRegistry
                var product: Product? = null
                for (candidate in holder.detailsMap.keys) {
                    // Only the first product id of a purchase is used for matching.
                    if (candidate.productId == purchase.a()[0]) {
                        product = candidate
                        break
                    }
                }
                val json = purchase.c
                // A purchase whose product details are not loaded yet is not published, but it is
                // still acknowledged below.
                val details = if (product != null) holder.detailsMap[product] else null
                var productPurchase: ProductPurchase? = null
                if (product != null && details != null) {
                    val productDetails = holder.toProductDetails(product, details)
                    var orderId: String? = json.optString("orderId")
                    if (TextUtils.isEmpty(orderId)) {
                        orderId = null
                    }
                    // The token is read from "token", with "purchaseToken" as the fallback.
                    val token = json.optString("token", json.optString("purchaseToken"))
                    // A missing "acknowledged" field counts as acknowledged, so no acknowledge
                    // request is sent.
                    val ack = json.optBoolean("acknowledged", true)
                    productPurchase = ProductPurchase(productDetails, orderId!!, token, ack, fromPurchasesUpdate)
                }
                if (productPurchase != null) {
                    val repository = repository
                    if (repository != null) {
                        repository.stateFlow.j(Success(productPurchase, state))
                    }
                }
                if (!json.optBoolean("acknowledged", true)) {
                    val acknowledgeParams = a_2()
                    acknowledgeParams.a = json.optString("token", json.optString("purchaseToken"))
                    // Fire-and-forget on IO. The caller does not wait, and the result is not
                    // checked.
                    coroutineScope.launch(Dispatchers.IO) {
                        billingClient.acknowledgePurchase(acknowledgeParams)
                    }
                }
            }
        }
    }

    override fun e() {
        // Each call hands refresh to connectionRetryPolicy.
        RetryPolicies.connectionRetryPolicy { refresh() }
    }

    override fun f(billingResult: j_2) {
        val responseCode = billingResult.b
        if (responseCode == 0) {
            // A successful connection restarts the retry count at 1.
            RetryPolicies.attemptCount.set(1)
            // Details are requested only until the registry is loaded, so reconnects do not
            // refetch them.
            if (!productRegistry.isLoaded) {
                val billingClient = billingClient
                if (billingClient.a()) {
                    val value = repository
                    if (value != null) {
                        value.productDetailsStateHolder.flow.j(DetailsLoading)
                    }
                    val list = products.value

                    val queryProductType = ArrayList<r_2>()
                    val queryOneTimeProductType = ArrayList<r_2>()
                    for (product in list) {
                        val productType = product.productType
                        val productId = product.productId
                        // Forever maps to inapp, and every other type maps to subs.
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
                    val productDetailsParamsBuilder = ItemLimit()
                    productDetailsParamsBuilder.setProductList(queryProductType)
                    val productDetailsParams = s_2(productDetailsParamsBuilder)
                    val oneTimeProductDetailsParamsBuilder = ItemLimit()
                    oneTimeProductDetailsParamsBuilder.setProductList(queryOneTimeProductType)
                    val oneTimeProductDetailsParams = s_2(oneTimeProductDetailsParamsBuilder)
                    // Two separate queries, each answered by its own call to g.
                    billingClient.b(productDetailsParams, this)
                    billingClient.b(oneTimeProductDetailsParams, this)
                }
            }
            // Runs on every successful connection, even when details were already loaded, so owned
            // purchases are re-read.
            release()
        } else {
            // A failed connection is only reported here. Retrying goes through e.
            logger.reportError(
                RuntimeException("Billing problem: " + billingResult.c)
            )
        }
    }

    override fun g(billingResult: j_2, productDetailsList: ArrayList<n_2>) {
        val responseCode = billingResult.b
        val holder = productRegistry
        if (responseCode == 0) {
            for (details in productDetailsList) {
                var product: Product? = null
                for (candidate in holder.productList) {
                    if (candidate.productId == details.c) {
                        product = candidate
                        break
                    }
                }
                // Each returned id is expected to match a product in productList, or the !!
                // throws.
                holder.detailsMap[product!!] = details
            }
        } else {
            val repository = repository
            if (repository != null) {
                repository.productDetailsStateHolder.flow.j(DetailsError)
            }
        }
        // Because two queries answer separately, one may publish DetailsError while the other
        // later publishes DetailsSuccess once the registry is loaded.
        if (holder.isLoaded) {
            check(holder.isLoaded) { "Products not loaded!" }
            val detailsMap = holder.detailsMap
            val list = ArrayList<ProductDetails>(detailsMap.size)
            for (entry in detailsMap.entries) {
                list.add(holder.toProductDetails(entry.key, entry.value))
            }
            val repository = repository
            if (repository != null) {
                repository.productDetailsStateHolder.flow.j(DetailsSuccess(list))
            }
        }
    }

    override fun h(billingResult: j_2, list: List<Purchase>?) {
        val responseCode = billingResult.b
        if (responseCode != 0) {
            // Code 1 is published as Cancelled. Any other non-zero code, or a success with no
            // list, is published as Error.
            if (responseCode != 1) {
                val repository = repository
                if (repository != null) {
                    repository.stateFlow.j(Error(cachedDetails, state))
                }
            } else {
                val repository = repository
                if (repository != null) {
                    repository.stateFlow.j(Cancelled(cachedDetails, state))
                }
            }
        } else if (list != null) {
            // Purchases from this callback are passed with fromPurchasesUpdate false, and those
            // from i with true.
            processPurchases(list, false)
        } else {
            val repository = repository
            if (repository != null) {
                repository.stateFlow.j(Error(cachedDetails, state))
            }
        }
        // Both fields are cleared after every outcome, so a later flow never reuses them.
        state = null
        cachedDetails = null
    }

    override fun i(billingResult: j_2, purchases: List<Purchase>) {
        // A non-zero result here is dropped without publishing anything.
        if (billingResult.b == 0) {
            processPurchases(purchases, true)
        }
    }
}
