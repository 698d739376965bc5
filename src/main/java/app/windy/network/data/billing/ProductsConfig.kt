/*
 * Gson model of the product catalogue: a required subscription list, optional onboarding, custom
 * and personal offer lists, and sale settings. Some Kotlin property names differ from their JSON
 * keys; for example, windy500Offer fills windyPersonalSubscription.
 */
package app.windy.network.data.billing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field except subscriptions has a Kotlin default, so callers must supply only that list.
 */
@Keep
data class ProductsConfig(
    @SerializedName("subscriptions")
    val subscriptions: List<Subscription>,
    @SerializedName("subscriptionsOnboarding")
    val subscriptionsOnboarding: List<Subscription>? = null,
    @SerializedName("subscriptionsOnboardingFacebook")
    val subscriptionsOnboardingFacebook: List<Subscription>? = null,
    @SerializedName("subscriptionsSale")
    val subscriptionSale: Int = 0,
    @SerializedName("subscriptionsSaleEnd")
    val subscriptionSaleEnd: Long = 0L,
    @SerializedName("subscriptionsSaleTimerEnabled")
    val isSubscriptionSaleTimerEnabled: Boolean = false,
    @SerializedName("customSubscriptions")
    val customSubscriptions: Map<String, Subscription>? = null,
    @SerializedName("windy500Offer")
    val windyPersonalSubscription: List<Subscription>? = null
)
