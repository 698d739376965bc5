package co.sytalia.windylite.ui.pro

/**
 * Marks a restore as in progress. RestorePurchaseTimeout sets it back to false on both outcomes.
 */
object StartRestoreUpdate : (State) -> State {
    override fun invoke(state: State) = state.copy(restoreState = RestoreState.LOADING)
}
