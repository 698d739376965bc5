package visited

/** Library-internal name: the nodes a depth-first walk has reached. */
class VisitedSet<N>(@Suppress("UNUSED_PARAMETER") defaults: Int) {
    val nodes: MutableSet<N> = HashSet()
}
