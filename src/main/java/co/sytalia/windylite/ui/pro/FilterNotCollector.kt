package co.sytalia.windylite.ui.pro

import app.billing.result.BillingResult
import app.billing.result.Error
import kotlinx.coroutines.flow.FlowCollector

class FilterNotCollector(private val upstream: FlowCollector<BillingResult>): FlowCollector<BillingResult> {
    /**
     * Forwards every result except Error, which is dropped silently; the rest keep their order.
     */
    override suspend fun emit(value: BillingResult) {
        val _it = value
        if (_it !is Error)
            upstream.emit(value)
    }
}
