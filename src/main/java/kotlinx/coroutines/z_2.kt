package kotlinx.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Library-internal name used across the tree: `n` is the flow's distinctUntilChanged, `h` compares
 * two longs (Long.compare).
 */
object z_2 {

    @JvmStatic
    fun <T> n(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    @JvmStatic
    fun h(a: Long, b: Long): Int = a.compareTo(b)
}
