/*
 * Adapts a product-list collector: each emitted list becomes its SKU list, order kept, forwarded
 * downstream.
 */
package co.sytalia.windylite.billing.v4

import co.sytalia.windylite.billing.product.Product
import kotlinx.coroutines.flow.FlowCollector

class SkuFlowMapper(private val downstream: FlowCollector<List<String>>): FlowCollector<List<Product>> {
    override suspend fun emit(value: List<Product>) {
        val skuList = value.map { it.sku }
        downstream.emit(skuList)
    }
}
