/*
 * A DetailsState outcome that carries the fetched list of product details.
 */
package billing

import app.windy.billing.client.api.data.product.ProductDetails

data class DetailsSuccess(
    val details: List<ProductDetails>,
) : DetailsState()
