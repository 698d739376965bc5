/*
 * Reducer copying the state with restoreState set to null.
 */
package co.sytalia.windylite.ui.pro

object ClearRestoreState : (State) -> State {
    override fun invoke(state: State): State {
        return state.copy(restoreState = null)
    }
}
