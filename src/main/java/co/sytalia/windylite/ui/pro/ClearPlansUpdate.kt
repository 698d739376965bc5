package co.sytalia.windylite.ui.pro

/**
 * Only clears restoreState; buttonProducts stay untouched.
 */
object ClearPlansUpdate : (State) -> State {
    override fun invoke(state: State): State {
        return state.copy(restoreState = null)
    }
}
