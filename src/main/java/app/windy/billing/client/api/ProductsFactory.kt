package app.windy.billing.client.api

import app.billing.model.Product

/**
 * Makes the products billing asks the store about; Billing keeps them once made.
 */
abstract class ProductsFactory {
    val lock = Any()
    @JvmField
    var products: List<Product>? = null

    abstract fun getProducts(): List<Product>

    fun createProducts(): List<Product> = getProducts()
}
