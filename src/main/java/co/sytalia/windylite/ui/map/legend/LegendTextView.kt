/*
 * Text view for legend entries that measures itself at an equal share of the width its parent
 * offers, one share per item.
 */
package co.sytalia.windylite.ui.map.legend

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

class LegendTextView : AppCompatTextView {
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr)

    /**
     * Only a changed count triggers a new layout. The count must stay above zero, because
     * onMeasure divides by it.
     */
    var itemsCount: Int = 1
        set (value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Example: with 300px offered and itemsCount 3, the width is forced to exactly 100px. The
        // height spec passes through unchanged.
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(widthMeasureSpec) / itemsCount,
                View.MeasureSpec.EXACTLY
            ), heightMeasureSpec
        )
    }
}
