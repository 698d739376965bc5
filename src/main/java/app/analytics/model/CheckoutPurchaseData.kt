package app.analytics.model

import app.windy.analytics.domain.event.PurchaseType

/** A completed purchase as AnalyticsManager.logPurchaseCoroutine builds it. */
data class CheckoutPurchaseData(
    val orderId: String,
    val productId: String,
    val type: PurchaseType,
    val currency: String,
    val price: String,
    val priceUSD: Int,
    val productName: String,
    val productIds: String,
    val referredScreen: String,
    val numberOfLaunches: Int,
    val trial: Boolean,
    val buyProScreenId: String
)
