package handler

/** Library-internal name: what a depth-first walk does at each node, and its result. */
interface NodeHandler<N, R> {
    /** Returns false to skip the node's neighbours. */
    fun beforeChildren(current: N): Boolean

    fun afterChildren(current: N)

    fun result(): R
}
