/*
 * Tracks foreground and background through lifecycle callbacks. onStop records the stop time, then
 * sends and flushes an end_session event. The next onStart compares the elapsed time with the
 * timeout: if more than 180 has passed, it first reports onSessionStart(true), and it always
 * follows with onSessionStart(false).
 */
package app.windy.core.session.controller

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import co.sytalia.windylite.core.session.AppSessionManager

import k3.SessionListener

import time.Clock

/**
 * Starts a session on every onStart call and sends end_session on every onStop call. The listener must be an
 * AppSessionManager.
 */
class SessionController(
    private val listener: SessionListener,
) : DefaultLifecycleObserver
{

    // Starts at zero, so the first onStart after creation counts the whole Clock.now() value as
    // elapsed and reports a new session whenever that exceeds 180.
    private var lastPauseTime = 0L

    private val timeoutSeconds = 3L * 60L

    override fun onCreate(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) = Unit

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) = Unit

    override fun onStart(owner: LifecycleOwner) {
        if (Clock.now() - lastPauseTime > timeoutSeconds) {
            listener.onSessionStart(true)
        }
        listener.onSessionStart(false)
    }

    override fun onStop(owner: LifecycleOwner)
    {
        lastPauseTime = Clock.now()
        val analyticsManager = (listener as AppSessionManager).analyticsManager
        analyticsManager.sendEvent(null, "end_session")
        analyticsManager.analyticsManager.flush()
    }
}
