package predicate

import handler.NodeHandler

/** Library-internal name: stops a depth-first walk at the first node that matches; the result tells whether one did. */
class OnPredicate<N>(private val predicate: (N) -> Boolean, private val found: BooleanArray) : NodeHandler<N, Boolean> {
    override fun beforeChildren(current: N): Boolean {
        if (predicate(current)) {
            found[0] = true
        }
        return !found[0]
    }

    override fun afterChildren(current: N) {}

    override fun result(): Boolean = found[0]
}
