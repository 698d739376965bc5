package graph

/** Library-internal name: the nodes next to a node, for a depth-first walk. */
fun interface Neighbors<N> {
    fun getNeighbors(current: N): Iterable<N>
}
