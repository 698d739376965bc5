package layout

/** A widget of a constraint layout with its five anchors. */
class LayoutWidget {
    val leftAnchor = Any()
    val topAnchor = Any()
    val rightAnchor = Any()
    val bottomAnchor = Any()
    val baselineAnchor = Any()
}
