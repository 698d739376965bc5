package co.sytalia.windylite.ui.pro

/**
 * Applied on the success path, with the same effect as ClearRestoreState.
 */
object ClearRestoreStateAfterSuccess : (BuyProState) -> BuyProState {
    override fun invoke(state: BuyProState): BuyProState {
        return state.copy(isRestoring = false)
    }
}
