/*
 * Immutable value holding an id, a ProductType, an integer price and an isNoTrial flag.
 */
package app.billing.model

import app.windy.billing.client.api.data.product.ProductType

data class Product(
    val id: String,
    val type: ProductType,
    val price: Int,
    val isNoTrial: Boolean,
)
