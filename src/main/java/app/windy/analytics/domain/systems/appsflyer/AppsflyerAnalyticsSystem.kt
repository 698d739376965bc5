/*
 * Forwards app analytics events to the AppsFlyer SDK client obtained through the shared client
 * cache. Each purchase-funnel method sends a fixed event name with a parameter map built by one of
 * two private builders. Both builders use the same keys and hard-code the currency as USD. Generic
 * events arrive as Bundles and are flattened into maps before logging, and traffic purchases reuse
 * that path once per event name. The user ID is passed to the SDK as its customer user ID.
 */
package app.windy.analytics.domain.systems.appsflyer

import app.analytics.AbstractAnalyticsTracker
import android.content.Context
import android.os.Bundle
import app.windy.analytics.domain.AnalyticsSystemType
import app.windy.core.sdk.ClientCache
import com.appsflyer.AppsFlyerLib
import app.analytics.model.AnalyticsEventData
import app.analytics.model.CheckoutPurchaseData
import app.billing.mapping.AnalyticsEvent

class AppsFlyerAnalyticsSystem(
    private val context: Context,
    sdkClientProvider: ClientCache
) : AbstractAnalyticsTracker<AppsFlyerLib>(sdkClientProvider.getWrapper(AppsFlyerLib::class.java)) {

    override suspend fun initialize() {
    }

    override suspend fun logAddToCart(data: AnalyticsEventData) {
        dispatch().logEvent(context, "purchase_addToCart", buildCartParams(data))
    }

    /**
     * Flattens the Bundle into a map and drops keys whose value is null. A null Bundle becomes an
     * empty map, so the SDK always receives a non-null map.
     */
    override suspend fun logEvent(name: String, data: Bundle?) {
        dispatch().logEvent(
            context,
            name,
            data?.keySet()
                ?.mapNotNull { key -> data.get(key)?.let { key to it } }
                ?.toMap()
                .orEmpty()
        )
    }

    override suspend fun logPurchase(data: CheckoutPurchaseData) {
        dispatch().logEvent(context, "purchase_purchased", buildSubscriptionParams(data))
    }

    override suspend fun logPurchaseCancelled(data: AnalyticsEventData) {
        dispatch().logEvent(context, "purchase_canceled", buildCartParams(data))
    }

    override suspend fun logPurchaseError(data: AnalyticsEventData) {
        dispatch().logEvent(context, "purchase_error", buildCartParams(data))
    }

    override suspend fun logStartCheckout(data: AnalyticsEventData) {
        dispatch().logEvent(context, "purchase_startCheckout", buildCartParams(data))
    }

    override suspend fun logStartNonTrial(data: CheckoutPurchaseData) {
        dispatch().logEvent(context, "purchase_start_non_trial", buildSubscriptionParams(data))
    }

    override suspend fun logStartTrial(data: CheckoutPurchaseData) {
        dispatch().logEvent(context, "purchase_start_trial", buildSubscriptionParams(data))
    }

    /**
     * One Bundle is built up front and sent under every name in event.names, so each name carries
     * identical parameters. An empty names list logs nothing.
     */
    override suspend fun logTrafficPurchase(event: AnalyticsEvent) {
        val bundle = buildBundle(event, AnalyticsSystemType.Appsflyer)
        for (eventName in event.names) {
            logEvent(eventName, bundle)
        }
    }

    override suspend fun setArrayUserIdentities(properties: Map<String, String>) {
    }

    override suspend fun setUserId(userId: String) {
        dispatch().setCustomerUserId(userId)
    }

    override suspend fun setUserIdentity(key: String, value: Any?) {
    }

    /**
     * Returns null only for null input. The price and launch count are sent as their toString()
     * text rather than as numbers.
     */
    private fun buildCartParams(data: AnalyticsEventData?): Map<String, Any?>? {
        if (data == null) {
            return null
        }
        return mapOf(
            "referred_screen" to data.referredScreen,
            "number_of_launches" to data.numberOfLaunches.toString(),
            "purchase_inappID" to data.productId,
            "purchase_price" to data.price.toString(),
            "purchase_currency" to "USD",
            "buy_pro_screen_id" to data.buyProScreenId,
        )
    }

    /**
     * Uses the same keys as the cart builder, but the price is passed through unconverted while
     * the launch count is still turned into a string.
     */
    private fun buildSubscriptionParams(data: CheckoutPurchaseData): Map<String, Any?> {
        return mapOf(
            "referred_screen" to data.referredScreen,
            "number_of_launches" to data.numberOfLaunches.toString(),
            "purchase_inappID" to data.productId,
            "purchase_price" to data.price,
            "purchase_currency" to "USD",
            "buy_pro_screen_id" to data.buyProScreenId,
        )
    }
}
