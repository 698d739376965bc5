/*
 * Logs each billing result it receives, then clears restoreState through the view model's reduce.
 */
package co.sytalia.windylite.ui.pro

import app.billing.result.BillingResult

class PurchaseResultCollector(private val model: BuyProViewModel) {
    suspend fun handle(result: BillingResult) {
        model.debug.log("Purchase result $result")

        model.reduce { copy(restoreState = null) }
    }
}
