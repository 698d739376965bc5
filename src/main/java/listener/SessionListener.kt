package listener

import app.windy.core.session.controller.SessionController

/**
 * Base of the session manager: its SessionController watches the app's lifecycle and reports each
 * return to the foreground, marking a new session after a long enough absence.
 */
abstract class SessionListener {

    val onActivityLifecycleCallbacks = SessionController(this)

    fun onSessionStart(isNewSession: Boolean) = handleSessionStart(isNewSession)

    abstract fun handleSessionStart(isNewSession: Boolean)
}
