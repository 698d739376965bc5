/*
 * Passes each State's carouselItems list, even when null, on to the wrapped collector.
 */
package co.sytalia.windylite.ui.pro

import kotlinx.coroutines.flow.FlowCollector

class CarouselItemsMapCollector(private val upstream: FlowCollector<List<Any?>?>): FlowCollector<State> {
    override suspend fun emit(value: State) {
        val _it = value
        upstream.emit(_it.carouselItems)
    }
}
