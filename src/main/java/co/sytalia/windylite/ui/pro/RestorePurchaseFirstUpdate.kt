/*
 * Suspends until the repository's billing state flow emits a non-Idle value, then returns that
 * first such value.
 */
package co.sytalia.windylite.ui.pro

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import app.billing.result.BillingResult

class RestorePurchaseFirstUpdate(private val model: BuyProViewModel) {
    suspend fun run(): BillingResult {
        return model.billingManager.billingRepository.stateFlow.filter { it !is BillingResult.Idle }.first()
    }
}
