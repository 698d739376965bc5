/*
 * Lays out RecyclerView items so that each one spans the manager's own size minus its padding
 * along the scroll axis, and every params object it creates passes through applyItemSize.
 */
package co.sytalia.windylite.util

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PeekingLinearLayoutManager(
    context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    private val scale = 1f

    /**
     * Sizes only the scroll-axis dimension and leaves the other one as given; for example, a
     * horizontal list 1080 wide with 16 padding on each side gives items (1080 - 16 - 16) / 1 =
     * 1048 wide.
     */
    private fun applyItemSize(params: RecyclerView.LayoutParams) = params.apply {
        when (orientation) {
            HORIZONTAL ->
                width = ((this@PeekingLinearLayoutManager.width - paddingStart - paddingEnd)/scale).toInt()
            VERTICAL ->
                height = ((this@PeekingLinearLayoutManager.height - paddingTop - paddingBottom)/scale).toInt()
        }
    }

    override fun generateDefaultLayoutParams() =
        super.generateDefaultLayoutParams().also { applyItemSize(it) }

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?) =
        RecyclerView.LayoutParams(
            c,
            attrs
        ).also { applyItemSize(it) }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?) =
        super.generateLayoutParams(lp).also { applyItemSize(it) }

}
