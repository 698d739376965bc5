package co.sytalia.windylite.ui.pro

/**
 * Only resets isRestoring; plans stay untouched.
 */
object ClearPlansUpdate : (State) -> State {
    override fun invoke(state: State): State {
        return state.copy(restoreState = null)
    }
}
