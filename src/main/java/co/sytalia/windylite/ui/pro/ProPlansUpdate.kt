package co.sytalia.windylite.ui.pro

import app.windy.billing.client.api.data.product.ProductDetails

/**
 * Replaces buttonProducts with SaleButtonProducts. Keep the argument order main, lifetime,
 * then their fake counterparts.
 */
class ProPlansUpdate(
    private val mainSku: ProductDetails,
    private val lifetimeSku: ProductDetails,
    private val fakeMainSku: ProductDetails,
    private val fakeLifetimeSku: ProductDetails,
) : (State) -> State {
    override fun invoke(state: State) = state.copy(
        buttonProducts = SaleButtonProducts(mainSku, lifetimeSku, fakeMainSku, fakeLifetimeSku),
    )
}
