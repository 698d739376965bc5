/*
 * Passes a State on only when its buttonProducts is set; states with null buttonProducts are
 * dropped, order kept.
 */
package co.sytalia.windylite.ui.pro

import kotlinx.coroutines.flow.FlowCollector

class FilterNotButtonProductsCollector(private val upstream: FlowCollector<State>): FlowCollector<State> {
    override suspend fun emit(value: State) {
        val _it = value
        if (_it.buttonProducts != null)
            upstream.emit(value)
    }
}
