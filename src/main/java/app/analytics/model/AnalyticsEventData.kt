package app.analytics.model

/**
 * One product event of the purchase funnel (add to cart, start checkout, cancel, error), as
 * AnalyticsEventFactory builds it from the product the user chose.
 */
data class AnalyticsEventData(
    val productId: String,
    val price: String,
    val priceUSD: Int,
    val productIds: String?,
    val referredScreen: String,
    val numberOfLaunches: Int,
    val buyProScreenId: String
)
