/*
 * Forwards the app's analytics calls to an Amplitude client taken from ClientCache, and each call
 * acts on whatever dispatch() returns. Cart, checkout and purchase calls send fixed event names
 * with a six-key property map of screen, launch count, product, price and currency. Generic events
 * turn an optional Bundle into a string map. User identity calls build a UserPropertyUpdate and
 * send it through identify. initialize is empty, so this class imposes no order of calls.
 */
package app.windy.analytics.domain.systems.amplitude

import android.os.Bundle

import app.analytics.AbstractAnalyticsTracker
import app.analytics.model.AnalyticsEventData
import app.analytics.model.CheckoutPurchaseData
import app.billing.mapping.AnalyticsEvent
import userproperty.UserPropertyUpdate
import app.windy.analytics.domain.AnalyticsSystemType
import app.windy.core.sdk.ClientCache

import com.amplitude.core.Amplitude
import co.sytalia.windylite.util.AppHelpers

/**
 * The Amplitude wrapper is looked up in the cache only once, when the object is constructed, and
 * is then handed to the base tracker.
 */
class AmplitudeAnalyticsSystem(
    sdkClientProvider: ClientCache
) : AbstractAnalyticsTracker<Amplitude>(sdkClientProvider.getWrapper(Amplitude::class.java)) {
    /**
     * Left empty, so this tracker does no setup of its own before events are sent.
     */
    override suspend fun initialize() {
    }

    override suspend fun logAddToCart(paymentData: AnalyticsEventData) {
        dispatch().track(
            "purchase_addToCart",
            buildCartProperties(paymentData)
        )
    }

    override suspend fun logEvent(
        eventName: String,
        eventData: Bundle?
    ) {
        // A null bundle sends only the event name, with no property map at all rather than an
        // empty one.
        if (eventData != null) {
            dispatch().track(
                eventName,
                AppHelpers.toStringMap(eventData)
            )
        } else {
            dispatch().track(
                eventName
            )
        }
    }

    override suspend fun logPurchase(paymentData: CheckoutPurchaseData) {
        dispatch().track(
            "purchase_purchased",
            buildPurchaseProperties(paymentData)
        )
    }

    override suspend fun logPurchaseCancelled(paymentData: AnalyticsEventData) {
        dispatch().track(
            "purchase_canceled",
            buildCartProperties(paymentData)
        )
    }

    override suspend fun logPurchaseError(paymentData: AnalyticsEventData) {
        dispatch().track(
            "purchase_error",
            buildCartProperties(paymentData)
        )
    }

    override suspend fun logStartCheckout(paymentData: AnalyticsEventData) {
        dispatch().track(
            "purchase_startCheckout",
            buildCartProperties(paymentData)
        )
    }

    override suspend fun logStartNonTrial(paymentData: CheckoutPurchaseData) {
        dispatch().track(
            "purchase_start_non_trial",
            buildPurchaseProperties(paymentData)
        )
    }

    override suspend fun logStartTrial(paymentData: CheckoutPurchaseData) {
        dispatch().track(
            "purchase_start_trial",
            buildPurchaseProperties(paymentData)
        )
    }

    // Sends the same bundle once for every event name of the traffic event
    override suspend fun logTrafficPurchase(log: AnalyticsEvent) {
        // The bundle is built once, before the loop, so every name gets the same properties. An
        // empty names list sends nothing.
        val analyticsEventData: Bundle? = buildBundle(log, AnalyticsSystemType.Amplitude)
        log.names.forEach { activeLog: String ->
            logEvent(
                eventName = activeLog,
                eventData = analyticsEventData
            )
        }
    }

    override suspend fun setArrayUserIdentities(properties: Map<String, String>) {
        // All entries go into one update, so a single identify call carries them. An empty map
        // still sends an empty update.
        val identify: UserPropertyUpdate = UserPropertyUpdate()

        properties.forEach {
            identify.set(
                property = it.key,
                value = it.value
            )
        }

        dispatch().identify(identify)
    }

    override suspend fun setUserId(identity: String) {
        dispatch().setUserId(identity)
    }

    override suspend fun setUserIdentity(key: String, value: Any?) {
        val identity = UserPropertyUpdate()
        // A null value becomes the string "null", because Kotlin's Any?.toString() returns that
        // for null.
        identity.set(
            property = key,
            value = value.toString()
        )

        dispatch().identify(identity)
    }

    /**
     * Returns null for null input, and track then gets no properties. Price and launch count are
     * sent as strings, so a price of 4.99 arrives as "4.99", and the currency is always "USD".
     */
    private fun buildCartProperties(paymentData: AnalyticsEventData?): Map<String, Any?>? {
        if (paymentData != null) {
            return mapOf(
                "referred_screen" to paymentData.referredScreen,
                "number_of_launches" to paymentData.numberOfLaunches.toString(),
                "purchase_inappID" to paymentData.productId,
                "purchase_price" to paymentData.price.toString(),
                "purchase_currency" to "USD",
                "buy_pro_screen_id" to paymentData.buyProScreenId
            )
        }
        return null
    }

    /**
     * Builds the same six keys as buildCartProperties, but from CheckoutPurchaseData and with
     * non-null input, so the result is never null.
     */
    private fun buildPurchaseProperties(paymentData: CheckoutPurchaseData): Map<String, Any?> {
        return mapOf(
            "referred_screen" to paymentData.referredScreen,
            "number_of_launches" to paymentData.numberOfLaunches.toString(),
            "purchase_inappID" to paymentData.productId,
            "purchase_price" to paymentData.price.toString(),
            "purchase_currency" to "USD",
            "buy_pro_screen_id" to paymentData.buyProScreenId
        )
    }
}
