package co.sytalia.windylite.ui.pro

import kotlinx.coroutines.coroutineScope

class RestorePurchaseTimeout(private val model: BuyProViewModel) {
    suspend fun run() {
        // Any exception while awaiting the first update counts as a failed restore, including a
        // stream that ends early.
        val result = runCatching { coroutineScope { RestorePurchaseFirstUpdate(model).run() } }

        // The restoreFailed event is posted before the restoring flag is cleared.
        if (result.isFailure) {
            model.setEffect(RestoreStatusProvider)
            model.reduce(ClearRestoreState)
        }

        // Either way, isRestoring ends false.
        if (result.isSuccess) {
            model.reduce(ClearRestoreStateAfterSuccess)
        }
    }
}
