package app.windy.analytics.domain.systems.amplitude

import android.os.Bundle

import app.analytics.AbstractAnalyticsTracker
import app.analytics.model.AnalyticsEventData
import app.analytics.model.CheckoutPurchaseData
import app.billing.mapping.AnalyticsEvent
import userproperty.UserPropertyUpdate
import app.windy.analytics.domain.AnalyticsSystemType
import app.windy.core.sdk.ClientCache

import com.amplitude.core.a_2
import co.sytalia.windylite.util.AppHelpers

class AmplitudeAnalyticsSystem(
    sdkClientProvider: ClientCache
) : AbstractAnalyticsTracker<a_2>(sdkClientProvider.getWrapper(a_2::class.java)) {
    override suspend fun initialize() {
    }

    override suspend fun logAddToCart(paymentData: AnalyticsEventData) {
        dispatch().h(
            "purchase_addToCart",
            buildCartProperties(paymentData)
        )
    }

    override suspend fun logEvent(
        eventName: String,
        eventData: Bundle?
    ) {
        // A null bundle still logs the event, by name alone.
        if (eventData != null) {
            dispatch().h(
                eventName,
                AppHelpers.toStringMap(eventData)
            )
        } else {
            dispatch().h(
                eventName
            )
        }
    }

    override suspend fun logPurchase(paymentData: CheckoutPurchaseData) {
        dispatch().h(
            "purchase_purchased",
            buildPurchaseProperties(paymentData)
        )
    }

    override suspend fun logPurchaseCancelled(paymentData: AnalyticsEventData) {
        dispatch().h(
            "purchase_canceled",
            buildCartProperties(paymentData)
        )
    }

    override suspend fun logPurchaseError(paymentData: AnalyticsEventData) {
        dispatch().h(
            "purchase_error",
            buildCartProperties(paymentData)
        )
    }

    override suspend fun logStartCheckout(paymentData: AnalyticsEventData) {
        dispatch().h(
            "purchase_startCheckout",
            buildCartProperties(paymentData)
        )
    }

    override suspend fun logStartNonTrial(paymentData: CheckoutPurchaseData) {
        dispatch().h(
            "purchase_start_non_trial",
            buildPurchaseProperties(paymentData)
        )
    }

    override suspend fun logStartTrial(paymentData: CheckoutPurchaseData) {
        dispatch().h(
            "purchase_start_trial",
            buildPurchaseProperties(paymentData)
        )
    }

    // Sends the same bundle once for every event name of the traffic event
    override suspend fun logTrafficPurchase(log: AnalyticsEvent) {
        // Built once before the loop so every event name carries identical properties; a null
        // bundle makes each name go out without properties.
        val analyticsEventData: Bundle? = buildBundle(log, AnalyticsSystemType.Amplitude)
        log.names.forEach { activeLog: String ->
            logEvent(
                eventName = activeLog,
                eventData = analyticsEventData
            )
        }
    }

    override suspend fun setArrayUserIdentities(properties: Map<String, String>) {
        val identify: UserPropertyUpdate = UserPropertyUpdate()

        // All pairs go into one update sent in a single call; an empty map still sends an empty
        // update.
        properties.forEach {
            identify.set(
                property = it.key,
                value = it.value
            )
        }

        dispatch().e(identify)
    }

    override suspend fun setUserId(identity: String) {
        dispatch().g(identity)
    }

    override suspend fun setUserIdentity(key: String, value: Any?) {
        val identity = UserPropertyUpdate()
        // The value is stored as its toString() text, so any type ends up as a string property.
        identity.set(
            property = key,
            value = value.toString()
        )

        dispatch().e(identity)
    }

    /**
     * Returns null only for a null argument; every shown caller passes a non-null value, so the
     * map is always built here. Currency is fixed at "USD" whatever the data holds, and the launch
     * count and price are sent as strings.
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
     * Same keys and value conversions as buildCartProperties, so cart and purchase events can be
     * compared property by property.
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
