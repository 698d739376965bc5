package app.windy.core.session.controller

import androidx.lifecycle.h_2
import androidx.lifecycle.LifecycleOwner

import co.sytalia.windylite.core.session.AppSessionManager

import k3.SessionListener

import time.Clock

/**
 * Starts a session on every f call and sends end_session on every h call. The listener must be an
 * AppSessionManager.
 */
class SessionController(
    private val listener: SessionListener,
) : h_2
{

    private var lastPauseTime = 0L

    private val timeoutSeconds = 3L * 60L

    override fun a(owner: LifecycleOwner) = Unit

    override fun b(owner: LifecycleOwner) = Unit

    override fun c(owner: LifecycleOwner) = Unit

    override fun e(owner: LifecycleOwner) = Unit

    // A gap over 180 since lastPauseTime also sends onSessionStart(true). Starting from 0, the
    // first call compares against raw Clock.now().
    override fun f(owner: LifecycleOwner) {
        if (Clock.now() - lastPauseTime > timeoutSeconds) {
            listener.onSessionStart(true)
        }
        listener.onSessionStart(false)
    }

    override fun h(owner: LifecycleOwner)
    {
        lastPauseTime = Clock.now()
        // Throws ClassCastException when the listener is not an AppSessionManager.
        val analyticsManager = (listener as AppSessionManager).analyticsManager
        analyticsManager.sendEvent(null, "end_session")
        analyticsManager.analyticsManager.flush()
    }
}
