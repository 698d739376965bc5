/*
 * Forwards only Success results to the wrapped collector, in arrival order; every other
 * BillingResult is dropped without notice.
 */
package co.sytalia.windylite.ui.pro

import app.billing.result.BillingResult
import app.billing.result.Success
import kotlinx.coroutines.flow.FlowCollector

class FilterCollector(private val upstream: FlowCollector<BillingResult>): FlowCollector<BillingResult> {
    override suspend fun emit(value: BillingResult) {
        val _it = value
        if (_it is Success)
            upstream.emit(value)
    }
}
