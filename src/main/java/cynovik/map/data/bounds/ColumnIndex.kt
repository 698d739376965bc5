/*
 * Wraps an inclusive range of grid columns; the Int constructor makes a one-column range.
 */
package cynovik.map.data.bounds

class ColumnIndex(val indexes: IntRange) {
    constructor(index: Int) : this(IntRange(index, index))
}
