/*
 * Lays out a horizontal row of HeaderView columns, one for each HeaderData, with equal widths.
 * Assigning data rebuilds every child. maxItemsCount is read only during that rebuild, so it must
 * be set before data.
 */
package co.sytalia.windylite.ui.forecast.health.header

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import header.HeaderData

class HeadersView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    init {
        orientation = HORIZONTAL
    }

    /**
     * By default there is no cap, so every item in the list is shown.
     */
    var maxItemsCount: Int = Int.MAX_VALUE

    var data: ArrayList<HeaderData>? = null
        set(value) {
            field = value
            // A null list leaves the existing children in place; only a non-null list clears the
            // row and rebuilds it.
            value?.let { shownData ->
                removeAllViews()
                val itemsCount = Math.min(shownData.size, maxItemsCount)
                // weightSum equals the child count and each child has weight 1 with zero width.
                // For example, 5 items with a cap of 3 give 3 children, each a third of the row.
                weightSum = itemsCount.toFloat()
                for (i in 0 until itemsCount) {
                    val headerData = shownData[i]
                    val headerView   = HeaderView(context, null, 0)
                    headerView.layoutParams = LayoutParams(
                            0, LayoutParams.WRAP_CONTENT, 1.0f
                    )
                    headerView.headerData = headerData
                    addView(headerView)
                }
            }
        }
}
