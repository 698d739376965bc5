package app.windy.billing.data.state.product

import app.windy.billing.client.api.data.product.ProductDetails

/**
 * The products of the catalogue that the store has details for.
 */
sealed class ProductsState {
    object Idle : ProductsState()
    object Error : ProductsState()
    data class Success(val products: List<ProductDetails>) : ProductsState()
}
