package co.sytalia.windylite.ui.pro

import purchase.PurchaseResult

/**
 * Handles each non-Idle purchase update. Every result, whatever its kind, ends the restoring
 * state.
 */
class PurchaseResultCollector(private val model: BuyProViewModel) {
    suspend fun handle(result: PurchaseResult) {
        model.logger.log("Purchase result $result")

        model.setState { copy(isRestoring = false) }
    }
}
