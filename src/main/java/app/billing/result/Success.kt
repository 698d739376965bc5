/*
 * Billing result that always carries purchase info, plus an optional tag.
 */
package app.billing.result

import z2.PurchaseInfo

data class Success(
    val details: PurchaseInfo,
    val tag: Any?
) : BillingResult()
