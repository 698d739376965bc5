package update

import app.update.state.UpdateState
import co.sytalia.windylite.system.UpdateManager

/**
 * Binding 54: the app's update check (its store updater and the update-type state) and the
 * screen's UpdateManager it shows its prompts through.
 */
class UpdateStateHolder(
    val updater: BaseAppUpdateManager,
    val state: UpdateState
) {
    var updateListener: UpdateManager? = null

    val appInfo = UpdateCheck()

    init {
        updater.updateComponent = this
    }

    /** Whether the store was asked for an update yet; check() asks it. */
    inner class UpdateCheck {
        var checked: Boolean = false

        fun check() {
            checked = true
            updater.checkForUpdate()
        }
    }
}

/** The same class under the name the app graph builds it by. */
typealias UpdateStateManager = UpdateStateHolder
