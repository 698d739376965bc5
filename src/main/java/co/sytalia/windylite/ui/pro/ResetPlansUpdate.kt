package co.sytalia.windylite.ui.pro

/**
 * Same effect as ClearPlansUpdate: only restoreState is cleared.
 */
object ResetPlansUpdate : (State) -> State {
    override fun invoke(state: State) = state.copy(restoreState = null)
}
