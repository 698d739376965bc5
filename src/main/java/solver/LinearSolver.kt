package solver

/** The layout solver; resolveValue settles an anchor's value (nothing to do here). */
class LinearSolver {
    companion object {
        fun resolveValue(anchor: Any) {}
    }
}
