/*
 * Lays out a RecyclerView grid that cannot scroll, so each cell is sized to make every item fit
 * the visible area. Each path that creates layout params runs applyGridSize, which splits the
 * padded width by spanCount and the padded height by the row count. checkLayoutParams rejects
 * params whose size differs from a fresh calculation, so RecyclerView rebuilds them after the item
 * count or view size changes.
 */
package app.windy.util.view.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.ceil

class StaticGridLayoutManager(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int, defStyleRes: Int,
) : GridLayoutManager(
    context,
    attrs, defStyleAttr, defStyleRes,
) {
    override fun canScrollHorizontally(): Boolean = false
    override fun canScrollVertically(): Boolean = false

    /**
     * Only GridLayoutManager params with the current cell size pass. A mismatch makes RecyclerView
     * call generateLayoutParams again.
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        val layoutParams = generateDefaultLayoutParams()

        return lp is LayoutParams
                && layoutParams.width == lp.width
                && layoutParams.height == lp.height
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val layoutParams = super.generateDefaultLayoutParams()

        applyGridSize(layoutParams as LayoutParams)

        return layoutParams
    }

    // Splits the available space evenly between the columns and the rows.
    fun applyGridSize(layoutParams: LayoutParams) {
        // For example, itemCount = 7 with spanCount = 3 gives 2.33, which rounds up to 3.
        val rowHeight = ceil(itemCount.toDouble() / spanCount)
            .toInt()

        val targetCellWidth: Int =
            (width - paddingLeft - paddingRight) / spanCount
        // With zero items there are zero rows, so the height becomes 0 instead of dividing by
        // zero. For example, a height of 600 with no padding and 3 rows gives cells of 200.
        val targetCellHeight =
            if (rowHeight == 0)
                0 else (height - paddingTop - paddingBottom) / rowHeight

        layoutParams.width = targetCellWidth
        layoutParams.height = targetCellHeight
    }

    override fun generateLayoutParams(
        context: Context,
        attrs: AttributeSet,
    ): RecyclerView.LayoutParams {
        val layoutParams = LayoutParams(context, attrs)

        applyGridSize(layoutParams)

        return layoutParams
    }

    override fun generateLayoutParams(
        lp: ViewGroup.LayoutParams,
    ): RecyclerView.LayoutParams {
        val layoutParams = super.generateLayoutParams(lp)

        applyGridSize(layoutParams as LayoutParams)

        return layoutParams
    }
}
