/*
 * Passes each session's onboarding-completed flag, which may be null, on to the wrapped Boolean
 * collector.
 */
package co.sytalia.windylite.ui

import app.windy.core.session.Session

import kotlinx.coroutines.flow.FlowCollector

class OnboardingCompletedFlowCollector(private val upstream: FlowCollector<Boolean?>) : FlowCollector<Session> {
    override suspend fun emit(value: Session) {
        upstream.emit(value.isOnboardingCompleted)
    }
}
