/*
 * Abstract billing base that holds one product set per factory, the data source given to
 * setListener, opaque state and volatile cached details; subclasses implement refresh and release.
 */
package app.windy.billing.client.api

import app.windy.billing.client.api.data.product.ProductDetails
import app.windy.billing.data.repository.billing.BillingDataSource

abstract class Billing(productsFactory: ProductsFactory) {

    // The factory creates the products once and keeps them for later callers.
    val products by lazy {
        // Locking on the factory's lock means concurrent instances sharing one factory still
        // create a single product set.
        synchronized(productsFactory.lock) {
            if (productsFactory.products == null) {
                productsFactory.products = productsFactory.createProducts()
            }
            productsFactory.products!!
        }
    }
    var repository: BillingDataSource? = null

    fun setListener(repository: BillingDataSource) {
        this.repository = repository
    }

    var state: Any? = null
    @Volatile
    var cachedDetails: ProductDetails? = null
    abstract fun refresh()
    abstract fun release()
}
