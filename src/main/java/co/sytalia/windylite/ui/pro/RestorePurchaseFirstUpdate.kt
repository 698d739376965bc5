package co.sytalia.windylite.ui.pro

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import purchase.PurchaseResult

class RestorePurchaseFirstUpdate(private val model: BuyProViewModel) {
    suspend fun run(): PurchaseResult {
        // Suspends until the first non-Idle update. If the flow completes without one, first()
        // throws NoSuchElementException.
        return model.billing.client.purchaseUpdates.filter { it !is PurchaseResult.Idle }.first()
    }
}
