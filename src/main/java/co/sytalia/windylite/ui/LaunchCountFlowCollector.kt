package co.sytalia.windylite.ui

import app.windy.core.session.Session

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that forwards the number of launches from a session to an upstream flow collector.
 *
 * @property upstream The upstream flow collector to which the launch count will be emitted.
 */
class LaunchCountFlowCollector(private val upstream: FlowCollector<Int>) : FlowCollector<Session> {
    /**
     * Forwards each session's launch count unchanged, suspending until upstream accepts it.
     */
    override suspend fun emit(value: Session) = upstream.emit(value.launchCount)
}
