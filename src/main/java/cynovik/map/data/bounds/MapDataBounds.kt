/*
 * Pairs the inclusive row range with one or two column ranges of a grid.
 */
package cynovik.map.data.bounds

class MapDataBounds(
    val cols: ArrayList<ColumnIndex>,
    val rows: IntRange
) {
    /**
     * A negative row, a single row, or a lone one-column range counts as empty.
     */
    fun isEmpty(): Boolean {
        return (rows.first < 0 ||
                rows.last < 0 ||
                rows.first == rows.last) ||
                (cols.size == 1 && cols[0].indexes.first == cols[0].indexes.last)
    }
}
