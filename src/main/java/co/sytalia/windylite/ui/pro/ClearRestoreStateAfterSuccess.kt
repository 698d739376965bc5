/*
 * Reducer returning a state copy whose restoreState is null.
 */
package co.sytalia.windylite.ui.pro

object ClearRestoreStateAfterSuccess : (State) -> State {
    override fun invoke(state: State): State {
        return state.copy(restoreState = null)
    }
}
