/*
 * Billing result holding optional product details and an untyped tag value.
 */
package app.billing.result

import app.windy.billing.client.api.data.product.ProductDetails

data class Cancelled(
    val productDetails: ProductDetails?,
    val tag: Any?
) : BillingResult()
