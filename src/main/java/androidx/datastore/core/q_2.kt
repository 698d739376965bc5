package androidx.datastore.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

/**
 * Library-internal name used across the tree: the flow with its null values dropped
 * (filterNotNull). `id` only tells the call sites apart (3 product ids, 7 promos, 16 locations).
 */
class q_2<T : Any>(private val flow: Flow<T?>, val id: Int) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.filterNotNull().collect(collector)
    }
}
