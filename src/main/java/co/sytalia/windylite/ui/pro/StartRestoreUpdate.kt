package co.sytalia.windylite.ui.pro

/**
 * Marks a restore as in progress. RestorePurchaseTimeout clears it on both outcomes.
 */
object StartRestoreUpdate : (State) -> State {
    override fun invoke(state: State) = state.copy(restoreState = RestoreState.LOADING)
}
