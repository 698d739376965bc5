package androidx.constraintlayout.widget

/**
 * Library-internal name used by the project: a ConstraintSet built in code. b = clone, e = create
 * a guideline (0 horizontal, 1 vertical), l = its percent, c = connect (3 top, 4 bottom, 6 start,
 * 7 end), g = a view's constraint (d.X: the width behaviour), a = apply to the layout.
 */
class d_2 : ConstraintSet() {
    fun b(layout: ConstraintLayout) = clone(layout)

    fun e(guidelineId: Int, orientation: Int) = create(guidelineId, orientation)

    fun l(guidelineId: Int, ratio: Float) = setGuidelinePercent(guidelineId, ratio)

    fun c(startId: Int, startSide: Int, endId: Int, endSide: Int) = connect(startId, startSide, endId, endSide)

    fun g(id: Int) = Entry(getConstraint(id))

    fun a(layout: ConstraintLayout) = applyTo(layout)

    class Entry(constraint: Constraint) {
        val d = LayoutEntry(constraint.layout)
    }

    class LayoutEntry(private val layout: Layout) {
        var X: Int
            get() = layout.widthDefault
            set(value) {
                layout.widthDefault = value
            }
    }
}
