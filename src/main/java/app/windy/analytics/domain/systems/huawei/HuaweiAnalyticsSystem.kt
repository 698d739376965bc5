/*
 * Forwards the app's analytics calls to a HiAnalyticsInstance that is fetched from ClientCache and
 * reached through the inherited dispatch(). Each purchase-related call turns its data into a
 * Bundle with a companion helper and sends it under a fixed event name. User id and profile calls
 * map to setUserId and setUserProfile. initialize and logTrafficPurchase do nothing.
 */
package app.windy.analytics.domain.systems.huawei

import android.os.Bundle
import app.analytics.AbstractAnalyticsTracker
import app.analytics.model.AnalyticsEventData
import app.analytics.model.CheckoutPurchaseData
import app.billing.mapping.AnalyticsEvent
import app.windy.core.sdk.ClientCache
import com.huawei.hms.analytics.HiAnalyticsInstance

/**
 * The client wrapper for HiAnalyticsInstance is looked up from the cache once, when the object is
 * built, and handed to the base tracker.
 */
class HuaweiAnalyticsSystem(
    sdkClientProvider: ClientCache
) : AbstractAnalyticsTracker<HiAnalyticsInstance>(sdkClientProvider.getWrapper(HiAnalyticsInstance::class.java)) {

    /**
     * No setup is done here, so the other methods can be called without calling this first.
     */
    override suspend fun initialize() {

    }

    override suspend fun logAddToCart(
        data: AnalyticsEventData
    ) {
        // The helper returns null only for a null receiver, and data is non-null here, so a filled
        // Bundle is always sent.
        val bundle = data.createPurchaseBundle()
        dispatch().onEvent("purchase_addToCart", bundle)
    }

    override suspend fun logEvent(
        eventName: String,
        params: Bundle?
    ) {
        // params is passed through unchanged, including null.
        dispatch().onEvent(eventName, params)
    }

    override suspend fun logPurchase(
        data: CheckoutPurchaseData
    ) {
        // The checkout bundle carries the same six keys as the purchase bundle.
        val bundle = data.createCheckoutBundle()
        dispatch().onEvent("purchase_purchased", bundle)
    }

    override suspend fun logPurchaseCancelled(
        data: AnalyticsEventData
    ) {
        val bundle = data.createPurchaseBundle()
        dispatch().onEvent("purchase_canceled", bundle)
    }

    override suspend fun logPurchaseError(
        data: AnalyticsEventData
    ) {
        val bundle = data.createPurchaseBundle()
        dispatch().onEvent("purchase_error", bundle)
    }

    override suspend fun logStartCheckout(
        data: AnalyticsEventData
    ) {
        val bundle = data.createPurchaseBundle()
        dispatch().onEvent("purchase_startCheckout", bundle)
    }

    override suspend fun logStartNonTrial(
        data: CheckoutPurchaseData
    ) {
        val bundle = data.createCheckoutBundle()
        dispatch().onEvent("purchase_start_non_trial", bundle)
    }

    override suspend fun logStartTrial(
        data: CheckoutPurchaseData
    ) {
        val bundle = data.createCheckoutBundle()
        dispatch().onEvent("purchase_start_trial", bundle)
    }

    // Not supported by Huawei analytics; intentionally does nothing.
    override suspend fun logTrafficPurchase(event: AnalyticsEvent) {

    }


    override suspend fun setArrayUserIdentities(
        attributes: Map<String, String>
    ) {
        for ((key, value) in attributes) {
            // Each map entry becomes its own profile property, so a map with three entries makes
            // three setUserProfile calls.
            dispatch().setUserProfile(key as String?, value as String?)
        }
    }

    override suspend fun setUserId(
        userId: String
    ) {
        dispatch().setUserId(userId)
    }

    override suspend fun setUserIdentity(
        attributeName: String,
        attributeValue: Any?
    ) {
        // A null attributeValue throws NullPointerException. Other values are stored as text, so 5
        // is sent as "5".
        dispatch().setUserProfile(attributeName, attributeValue!!.toString())
    }

    companion object {
        private fun AnalyticsEventData?.createPurchaseBundle(): Bundle? {
            // A null receiver yields a null bundle instead of an empty one.
            this ?: return null
            return Bundle().apply {
                putString("referred_screen", referredScreen)
                putInt("number_of_launches", numberOfLaunches)
                putString("purchase_inappID", productId)
                putInt("purchase_price", priceUSD)
                // The currency is always "USD", since the price comes from priceUSD.
                putString("purchase_currency", "USD")
                putString("buy_pro_screen_id", buyProScreenId)
            }
        }


        /**
         * This builds the same keys as createPurchaseBundle, but the receiver is non-null, so it
         * never returns null.
         */
        private fun CheckoutPurchaseData.createCheckoutBundle(): Bundle {
            return Bundle().apply {
                putString("referred_screen", referredScreen)
                putInt("number_of_launches", numberOfLaunches)
                putString("purchase_inappID", productId)
                putInt("purchase_price", priceUSD)
                putString("purchase_currency", "USD")
                putString("buy_pro_screen_id", buyProScreenId)
            }
        }
    }

}
