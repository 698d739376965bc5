package app.billing.result

/**
 * The outcome of a purchase as billing publishes it (also named ProductsResult and PurchaseResult):
 * Idle until a purchase flow ends, then Success, Cancelled or Error.
 */
sealed class BillingResult {
    object Idle : BillingResult()
}
