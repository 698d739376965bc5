/*
 * A ProductsState outcome that carries the loaded list of CategoryPostItem products.
 */
package billing

data class ProductsSuccess(
    val products: List<CategoryPostItem>,
) : ProductsState()
