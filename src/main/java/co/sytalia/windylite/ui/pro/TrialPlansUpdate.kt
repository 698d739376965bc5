package co.sytalia.windylite.ui.pro

import billing.BillingSku

/**
 * Swaps in TrialPlans built from the two SKUs and keeps every other field of the state.
 */
class TrialPlansUpdate(
    private val mainSku: BillingSku,
    private val noTrialSku: BillingSku
) : (BuyProState) -> BuyProState {
    override fun invoke(state: BuyProState) = state.copy(
        plans = TrialPlans(mainSku, noTrialSku),
    )
}
