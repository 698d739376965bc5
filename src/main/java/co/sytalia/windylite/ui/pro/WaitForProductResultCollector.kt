package co.sytalia.windylite.ui.pro

import kotlinx.coroutines.flow.FlowCollector
import app.billing.result.BillingResult

class WaitForBillingResultCollector(private val upstream: FlowCollector<BillingResult>): FlowCollector<BillingResult> {
    /**
     * Drops Idle results, so downstream sees only other outcomes, still in arrival order.
     */
    override suspend fun emit(value: BillingResult) {
        val _it = value
        if (_it !is BillingResult.Idle)
            upstream.emit(value)
    }
}
