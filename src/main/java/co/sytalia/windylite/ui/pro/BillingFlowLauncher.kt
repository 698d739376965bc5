/*
 * Forwards each non-Idle billing state from the repository flow to one PurchaseResultCollector;
 * launch suspends for as long as collection runs.
 */
package co.sytalia.windylite.ui.pro

import kotlinx.coroutines.flow.filterNot
import app.billing.result.BillingResult

class BillingFlowLauncher(private val model: BuyProViewModel) {
    suspend fun launch() {
        model.billingManager.billingRepository.stateFlow
            .filterNot { it is BillingResult.Idle }
            .collect(PurchaseResultCollector(model)::handle)
    }
}
