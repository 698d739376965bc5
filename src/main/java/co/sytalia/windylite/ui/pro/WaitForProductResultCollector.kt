package co.sytalia.windylite.ui.pro

import kotlinx.coroutines.flow.FlowCollector
import product.Pending
import product.ProductResult

class WaitForProductResultCollector(private val upstream: FlowCollector<ProductResult>): FlowCollector<ProductResult> {
    /**
     * Drops Pending results, so downstream sees only other outcomes, still in arrival order.
     */
    override suspend fun emit(value: ProductResult) {
        val _it = value
        if (_it !is Pending)
            upstream.emit(value)
    }
}
