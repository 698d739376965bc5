package co.sytalia.windylite.billing.product

import co.sytalia.windylite.billing.v4.SkuFlowMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The SKUs of the product catalogue, for the products filter.
 */
object ProductsStore {
    val skuUpdates: Flow<List<String>?> = flow {
        Product.subscriptionFlow.collect(SkuFlowMapper(this))
    }
}
