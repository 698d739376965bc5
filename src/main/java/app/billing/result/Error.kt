/*
 * Billing result variant with the same optional product details and tag.
 */
package app.billing.result

import app.windy.billing.client.api.data.product.ProductDetails

data class Error(
    val productDetails: ProductDetails?,
    val tag: Any?
) : BillingResult()
