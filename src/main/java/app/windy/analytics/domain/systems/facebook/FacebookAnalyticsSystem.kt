/*
 * Sends analytics to the Facebook app events logger taken from the client cache's wrapper. Each of
 * the seven purchase-step methods funnels into logEvent under a fixed event name, with a bundle
 * built by purchaseBundle from either data type. Traffic purchases are logged once per name the
 * event carries. The identity setters do nothing, and the user ID goes to AppEventsLogger's static
 * setter rather than through dispatch().
 */
package app.windy.analytics.domain.systems.facebook

import android.os.Bundle
import app.analytics.AbstractAnalyticsTracker
import app.analytics.model.AnalyticsEventData
import app.analytics.model.CheckoutPurchaseData
import app.billing.mapping.AnalyticsEvent
import app.windy.analytics.domain.AnalyticsSystemType
import app.windy.core.sdk.ClientCache
import com.facebook.appevents.AppEventsLogger

/**
 * Facebook app events. Events and purchase steps go to the logger under their names; Facebook
 * takes no user properties here, so identities are not sent.
 */
class FacebookAnalyticsSystem(
    sdkClientProvider: ClientCache
) : AbstractAnalyticsTracker<AppEventsLogger>(sdkClientProvider.getWrapper(AppEventsLogger::class.java)) {

    override suspend fun logEvent(eventName: String, params: Bundle?) {
        dispatch().logEvent(eventName, params)
    }

    override suspend fun logAddToCart(data: AnalyticsEventData) = logEvent("purchase_addToCart", data.toBundle())

    override suspend fun logStartCheckout(data: AnalyticsEventData) = logEvent("purchase_startCheckout", data.toBundle())

    override suspend fun logPurchaseCancelled(data: AnalyticsEventData) = logEvent("purchase_canceled", data.toBundle())

    override suspend fun logPurchaseError(data: AnalyticsEventData) = logEvent("purchase_error", data.toBundle())

    override suspend fun logPurchase(data: CheckoutPurchaseData) = logEvent("purchase_purchased", data.toBundle())

    override suspend fun logStartTrial(data: CheckoutPurchaseData) = logEvent("purchase_start_trial", data.toBundle())

    override suspend fun logStartNonTrial(data: CheckoutPurchaseData) = logEvent("purchase_start_non_trial", data.toBundle())

    /**
     * The bundle is built once and shared by all names. An event with two names logs two events
     * with identical parameters, and an empty names list logs nothing.
     */
    override suspend fun logTrafficPurchase(event: AnalyticsEvent) {
        val bundle = buildBundle(event, AnalyticsSystemType.Facebook)
        for (eventName in event.names) {
            logEvent(eventName, bundle)
        }
    }

    override suspend fun setArrayUserIdentities(identities: Map<String, String>) = Unit

    override suspend fun setUserIdentity(key: String, value: Any?) = Unit

    /**
     * This calls the static setter directly, not the logger returned by dispatch().
     */
    override suspend fun setUserId(userId: String) {
        AppEventsLogger.setUserID(userId)
    }

    /**
     * AnalyticsEventData and CheckoutPurchaseData carry the same five fields, so both map through
     * the one purchaseBundle.
     */
    private fun AnalyticsEventData.toBundle(): Bundle =
        purchaseBundle(referredScreen, numberOfLaunches, productId, price, buyProScreenId)

    private fun CheckoutPurchaseData.toBundle(): Bundle =
        purchaseBundle(referredScreen, numberOfLaunches, productId, price, buyProScreenId)

    /**
     * Every value is stored as a string, so numberOfLaunches 3 becomes "3". The currency is fixed
     * to USD whatever the price string holds.
     */
    private fun purchaseBundle(
        referredScreen: String,
        numberOfLaunches: Int,
        productId: String,
        price: String,
        buyProScreenId: String
    ): Bundle = Bundle().apply {
        putString("referred_screen", referredScreen)
        putString("number_of_launches", numberOfLaunches.toString())
        putString("purchase_inappID", productId)
        putString("purchase_price", price)
        putString("purchase_currency", "USD")
        putString("buy_pro_screen_id", buyProScreenId)
    }
}
