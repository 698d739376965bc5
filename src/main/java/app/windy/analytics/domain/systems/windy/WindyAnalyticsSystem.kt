/*
 * Forwards analytics calls to a WindyAnalyticsClient obtained through the ClientCache wrapper,
 * with dispatch() reaching the client on each call. Purchase and checkout calls become Bundles of
 * string values under fixed keys and are logged under fixed event names. User identities are
 * written into the client's identityBuffer. flush() asks the client to flush events and then
 * identities, and onSessionEnded calls it after the base tracker's own session handling.
 */
package app.windy.analytics.domain.systems.windy

import android.os.Bundle
import app.analytics.AbstractAnalyticsTracker
import app.analytics.model.AnalyticsEventData
import app.analytics.model.CheckoutPurchaseData
import app.billing.mapping.AnalyticsEvent
import app.windy.analytics.domain.AnalyticsSystemType
import app.windy.analytics.domain.client.windy.WindyAnalyticsClient
import app.windy.core.sdk.ClientCache

class WindyAnalyticsSystem(
    sdkClientProvider: ClientCache,
) : AbstractAnalyticsTracker<WindyAnalyticsClient>(sdkClientProvider.getWrapper(WindyAnalyticsClient::class.java)) {

    /**
     * A user id is ignored here, so only the identity methods put user data into the client.
     */
    override suspend fun setUserId(userId: String) = Unit

    override suspend fun setUserIdentity(key: String, value: Any?) {
        // Kotlin's toString on a null Any? yields the text "null", so a null value is stored as
        // that string rather than removing the key.
        dispatch().identityBuffer[key] = value.toString()
    }

    override suspend fun setArrayUserIdentities(identities: Map<String, String>) {
        dispatch().identityBuffer.addArray(identities)
    }

    override suspend fun logEvent(eventName: String, params: Bundle?) =
        dispatch().logEvent(eventName, params)

    override suspend fun onSessionEnded() {
        // The base tracker runs first, then the buffered events and identities are sent.
        super.onSessionEnded()
        flush()
    }

    override suspend fun logTrafficPurchase(analyticsEvent: AnalyticsEvent) {
        // The bundle is built once and shared by every name, so each name in analyticsEvent.names
        // is logged with identical parameters; an empty names list logs nothing.
        buildBundle(analyticsEvent, AnalyticsSystemType.Windy).let { bundle ->
            analyticsEvent.names.forEach {
                logEvent(it, bundle)
            }
        }
    }

    override suspend fun logPurchase(input: CheckoutPurchaseData) {
        logEvent("purchase_purchased", input.buildPurchaseBundle())
    }

    override suspend fun logStartTrial(input: CheckoutPurchaseData) {
        logEvent("purchase_start_trial", input.buildPurchaseBundle())
    }

    override suspend fun logStartNonTrial(input: CheckoutPurchaseData) {
        logEvent("purchase_start_non_trial", input.buildPurchaseBundle())
    }

    override suspend fun logPurchaseCancelled(input: AnalyticsEventData) {
        logEvent("purchase_canceled", input.buildProductBundle())
    }

    override suspend fun logAddToCart(input: AnalyticsEventData) {
        logEvent("purchase_addToCart", input.buildProductBundle())
    }

    override suspend fun logPurchaseError(input: AnalyticsEventData) {
        logEvent("purchase_error", input.buildProductBundle())
    }

    override suspend fun logStartCheckout(input: AnalyticsEventData) {
        logEvent("purchase_startCheckout", input.buildProductBundle())
    }

    override suspend fun flush() {
        with(dispatch()) {
            // Events are flushed before identities.
            flushEvents()
            flushIdentities()
        }
    }

    /**
     * Every value is stored as a string, with numbers converted by toString, and the currency is
     * always "USD" whatever the input holds.
     */
    private fun CheckoutPurchaseData.buildPurchaseBundle(): Bundle = Bundle().apply {
        putString("referred_screen", referredScreen)
        putString(
            "number_of_launches",
            numberOfLaunches.toString()
        )
        putString(
            "purchase_inappID",
            productId
        )
        putString(
            "purchase_price",
            price.toString()
        )
        putString(
            "purchase_currency",
            "USD"
        )
        putString(
            "buy_pro_screen_id",
            buyProScreenId
        )
    }

    /**
     * A null receiver yields a null Bundle, so logEvent is then called with null params. Otherwise
     * it carries the same six keys as the purchase bundle, plus product_ids when present.
     */
    private fun AnalyticsEventData?.buildProductBundle(): Bundle? = this?.let {
        Bundle().apply {
            putString(
                "referred_screen",
                referredScreen
            )
            putString(
                "number_of_launches",
                numberOfLaunches.toString()
            )
            putString(
                "purchase_inappID",
                productId
            )
            putString(
                "purchase_price",
                price.toString()
            )
            putString(
                "purchase_currency",
                "USD"
            )
            putString(
                "buy_pro_screen_id",
                buyProScreenId
            )
            // When productIds is null, the product_ids key is left out entirely rather than stored
            // as null.
            productIds?.let {
                putString(
                    "product_ids",
                    productIds
                )
            }
        }
    }
}
