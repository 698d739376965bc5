package app.billing.mapping

import app.analytics.model.CheckoutPurchaseData

/** The traffic event names of one purchase and the purchase they describe. */
class AnalyticsEvent(
    val names: Set<String>,
    val orderInfo: CheckoutPurchaseData
)
