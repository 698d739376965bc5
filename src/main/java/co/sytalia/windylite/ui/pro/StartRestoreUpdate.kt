package co.sytalia.windylite.ui.pro

/**
 * Marks a restore as in progress. RestorePurchaseTimeout sets it back to false on both outcomes.
 */
object StartRestoreUpdate : (BuyProState) -> BuyProState {
    override fun invoke(state: BuyProState) = state.copy(isRestoring = true)
}
