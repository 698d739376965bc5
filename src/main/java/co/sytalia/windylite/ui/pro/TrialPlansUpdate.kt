package co.sytalia.windylite.ui.pro

import app.windy.billing.client.api.data.product.ProductDetails

/**
 * Swaps in DefaultButtonProducts built from the two SKUs and keeps every other field of the state.
 */
class TrialPlansUpdate(
    private val mainSku: ProductDetails,
    private val noTrialSku: ProductDetails
) : (State) -> State {
    override fun invoke(state: State) = state.copy(
        buttonProducts = DefaultButtonProducts(mainSku, noTrialSku),
    )
}
