package co.sytalia.windylite.ui.pro

import kotlinx.coroutines.coroutineScope

class RestorePurchaseTimeout(private val model: BuyProViewModel) {
    suspend fun run() {
        // Any exception while awaiting the first update counts as a failed restore, including a
        // stream that ends early.
        val result = runCatching { coroutineScope { RestorePurchaseFirstUpdate(model).run() } }

        // The PurchaseNotFound effect is posted before the restore state is cleared.
        if (result.isFailure) {
            model.setEffect(RestoreStatusProvider)
            model.reduce(ClearRestoreState)
        }

        // Either way, restoreState ends null.
        if (result.isSuccess) {
            model.reduce(ClearRestoreStateAfterSuccess)
        }
    }
}
