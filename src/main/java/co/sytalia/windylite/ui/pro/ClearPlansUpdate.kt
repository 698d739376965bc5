package co.sytalia.windylite.ui.pro

/**
 * Only resets isRestoring; plans stay untouched.
 */
object ClearPlansUpdate : (BuyProState) -> BuyProState {
    override fun invoke(state: BuyProState): BuyProState {
        return state.copy(isRestoring = false)
    }
}
