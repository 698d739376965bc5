/*
 * Forwards app analytics events to Firebase Analytics. Each override turns its input into an event
 * name and a Bundle of parameters, then passes them to the client reached through dispatch(). Two
 * helpers give purchase events one shared parameter layout, built from either AnalyticsEventData
 * or CheckoutPurchaseData. logTrafficPurchase sends one prefixed event for each name in an
 * AnalyticsEvent, all with the same bundle. The user id and user properties are set on that same
 * client.
 */
package app.windy.analytics.domain.systems.firebase

import android.os.Bundle

import app.analytics.AbstractAnalyticsTracker
import app.billing.mapping.AnalyticsEvent
import app.analytics.model.AnalyticsEventData
import app.analytics.model.CheckoutPurchaseData
import app.windy.analytics.domain.AnalyticsSystemType
import app.windy.core.sdk.ClientCache

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The tracker is built from the wrapper that ClientCache returns for FirebaseAnalytics. Every
 * Firebase call below goes through dispatch() on it.
 */
class FirebaseAnalyticsSystem(
    sdkClientProvider: ClientCache
) : AbstractAnalyticsTracker<FirebaseAnalytics>(
    sdkClientProvider.getWrapper(FirebaseAnalytics::class.java)
) {

    /**
     * No setup work is done here, so the first logging call goes straight to dispatch().
     */
    override suspend fun initialize() {}


    /**
     * Writes six parameters. The price is the Int from priceUSD and the currency is always the
     * literal "USD", so priceUSD 5 gives purchase_price=5 and purchase_currency=USD.
     */
    private fun buildPurchaseBundle(data: AnalyticsEventData?): Bundle? {
        val bundle = Bundle()
        if (data != null){
            bundle.putString("referred_screen", data.referredScreen)
            bundle.putInt("number_of_launches", data.numberOfLaunches)
            bundle.putString("purchase_inappID", data.productId)
            bundle.putInt("purchase_price", data.priceUSD)
            bundle.putString("purchase_currency", "USD")
            bundle.putString("buy_pro_screen_id", data.buyProScreenId)
        } else {
            return null
        }
        return bundle
    }

    /**
     * Uses the same six keys and fixed "USD" currency as buildPurchaseBundle, so checkout events
     * and cart or error events carry matching parameter names.
     */
    private fun buildPurchaseDetailsBundle(data: CheckoutPurchaseData): Bundle {
        val bundle = Bundle()
        with(data) {
            bundle.putString("referred_screen", referredScreen)
            bundle.putInt("number_of_launches", numberOfLaunches)
            bundle.putString("purchase_inappID", productId)
            bundle.putInt("purchase_price", priceUSD)
            bundle.putString("purchase_currency","USD")
            bundle.putString("buy_pro_screen_id",buyProScreenId)
        }
        return bundle
    }

    override suspend fun logAddToCart(data: AnalyticsEventData){
        dispatch().logEvent(
            "purchase_addToCart", buildPurchaseBundle(data)
        )
    }

    override suspend fun logEvent(eventName: String, bundle: Bundle?) {
        dispatch().logEvent(eventName, bundle)
    }

    override suspend fun logPurchase(data: CheckoutPurchaseData) {
        dispatch().logEvent("purchase_purchased",buildPurchaseDetailsBundle(data))

    }

    override suspend fun logPurchaseCancelled(data: AnalyticsEventData) {
        dispatch().logEvent("purchase_canceled",buildPurchaseBundle(data))
    }

    override suspend fun logPurchaseError(data: AnalyticsEventData) {
        dispatch().logEvent("purchase_error", buildPurchaseBundle(data))
    }

    override suspend fun logStartCheckout(data: AnalyticsEventData) {
        val eventName = "purchase_startCheckout"
        dispatch().logEvent(eventName,buildPurchaseBundle(data))
    }

    override suspend fun logStartNonTrial(data: CheckoutPurchaseData) {
        val eventName = "purchase_start_non_trial"
        dispatch().logEvent(eventName,buildPurchaseDetailsBundle(data))
    }

    override suspend fun logStartTrial(data: CheckoutPurchaseData) {
        val eventName = "purchase_start_trial"
        dispatch().logEvent(eventName,buildPurchaseDetailsBundle(data))
    }

    /**
     * The bundle is built once through buildBundle with the Platform type and shared by every
     * event. Each name gets the "fireb_" prefix, so names ["trial"] logs "fireb_trial", and an
     * empty names list logs nothing.
     */
    override suspend fun logTrafficPurchase(data: AnalyticsEvent) {
        val bundle = buildBundle(data, AnalyticsSystemType.Platform)
        for (eventName in data.names) {
            logEvent(
                String.format(
                    "fireb_%s",
                    eventName
                ), bundle
            )
        }
    }

    /**
     * Each map entry becomes its own user property, set in the map's iteration order.
     */
    override suspend fun setArrayUserIdentities(properties: Map<String, String>) {
        for ((key, value) in properties) dispatch().setUserProperty(key, value)
    }

    override suspend fun setUserId(userId: String) {
        dispatch().setUserId(userId)
    }

    /**
     * toString turns any value into text, so a null value is sent as the string "null".
     */
    override suspend fun setUserIdentity(name: String, value: Any?) {
        dispatch().setUserProperty(name, value.toString())
    }
}
