package co.sytalia.windylite.ui.pro

import billing.BillingSku

/**
 * Replaces plans with ProPlans. Keep the argument order main, lifetime, then their fake
 * counterparts.
 */
class ProPlansUpdate(
    private val mainSku: BillingSku,
    private val lifetimeSku: BillingSku,
    private val fakeMainSku: BillingSku,
    private val fakeLifetimeSku: BillingSku,
) : (BuyProState) -> BuyProState {
    override fun invoke(state: BuyProState) = state.copy(
        plans = ProPlans(mainSku, lifetimeSku, fakeMainSku, fakeLifetimeSku),
    )
}
