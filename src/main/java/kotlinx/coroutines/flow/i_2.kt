package kotlinx.coroutines.flow

/**
 * Library-internal name used across the tree: `b` is MutableStateFlow(value), `f` is the first
 * value of a flow, or null when the flow ends without one.
 */
object i_2 {

    @JvmStatic
    fun <T> b(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    @JvmStatic
    suspend fun <T> f(flow: Flow<T>): T? = flow.firstOrNull()
}
