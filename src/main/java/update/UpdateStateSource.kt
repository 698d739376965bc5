package update

import app.update.state.UpdateState

/** Binding 55: gives the current update-type state. */
class UpdateStateSource(val current: UpdateState)
