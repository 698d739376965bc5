/*
 * Turns each State into its progress flag and emits it, repeats included, with no deduplication.
 */
package co.sytalia.windylite.ui.pro

import kotlinx.coroutines.flow.FlowCollector

class ProgressMapCollector(private val upstream: FlowCollector<Boolean>): FlowCollector<State> {
    override suspend fun emit(value: State) {
        val _it = value
        upstream.emit(_it.progress)
    }
}
