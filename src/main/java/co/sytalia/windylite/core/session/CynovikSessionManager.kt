/*
 * SessionManager turns session-start callbacks from SessionListener into either a stored
 * launch-count increment or analytics reports, and exposes the stored session for observers.
 * Writes go through SessionRepository in coroutines launched on the injected scope, so callers
 * never wait for them.
 */
package co.sytalia.windylite.core.session

import android.content.Context
import app.windy.core.session.Session
import co.sytalia.windylite.analytics.CynoVikAnalyticsManager
import co.sytalia.windylite.core.session.data.SessionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import listener.SessionListener

class SessionManager(
    context: Context,
    val analyticsManager: CynoVikAnalyticsManager,
    private val sessionRepository: SessionRepository,
    private val scope: CoroutineScope,
) : SessionListener() {

    /**
     * A new session only increments the launch count, on Dispatchers.IO; any other start only
     * sends "start_session" and calls onSessionStarted.
     */
    override fun handleSessionStart(isNewSession: Boolean) {
        if (isNewSession) {
            scope.launch(Dispatchers.IO) {
                sessionRepository.updateLaunchCount()
            }
        } else {
            analyticsManager.sendEvent(null, "start_session")
            analyticsManager.analyticsManager.onSessionStarted()
        }
    }

    /**
     * flowOn runs the DataStore reads on IO, and distinctUntilChanged drops a Session equal to the
     * one before it.
     */
    fun observeSession(): Flow<Session> {
        return sessionRepository.getSession()
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
    }

    /**
     * Returns before the write finishes.
     */
    fun completeOnboarding() {
        scope.launch {
            sessionRepository.setOnboardingCompleted(true)
        }
    }
}

/** The name App, the graph and the Kotlin screens use for the session manager. */
typealias CynovikSessionManager = SessionManager

/** The session manager as SessionController reaches it. */
typealias AppSessionManager = SessionManager
