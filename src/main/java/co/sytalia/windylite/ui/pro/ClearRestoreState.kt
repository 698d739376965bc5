package co.sytalia.windylite.ui.pro

/**
 * Applied on the failure path of a restore.
 */
object ClearRestoreState : (BuyProState) -> BuyProState {
    override fun invoke(state: BuyProState): BuyProState {
        return state.copy(isRestoring = false)
    }
}
