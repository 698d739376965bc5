package co.sytalia.windylite.ui.pro

/**
 * Same effect as ClearPlansUpdate: only isRestoring is reset.
 */
object ResetPlansUpdate : (BuyProState) -> BuyProState {
    override fun invoke(state: BuyProState) = state.copy(isRestoring = false)
}
