package kotlinx.coroutines

/**
 * Library-internal name used across the tree: `c` is Dispatchers.IO.
 */
object j0_2 {

    @JvmField
    val c: CoroutineDispatcher = Dispatchers.IO
}
