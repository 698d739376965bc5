/*
 * Lays out RecyclerView items in a line and forces every layout params object it creates to one
 * height of fixedSize divided by scale, 200 / 1 = 200 pixels.
 */
package co.sytalia.windylite.util

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FixedSizeLinearLayoutManager(
    context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    private val fixedSize = 200f
    private val scale = 1f

    override fun generateDefaultLayoutParams() = super.generateDefaultLayoutParams().apply {
        height = (fixedSize / scale).toInt()
    }

    /**
     * Builds params straight from the XML attributes rather than through super, then applies the
     * same fixed height, so items inflated from layouts also get it.
     */
    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?) = RecyclerView.LayoutParams(c, attrs).apply {
        height = (fixedSize / scale).toInt()
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?) = super.generateLayoutParams(lp).apply {
        height = (fixedSize / scale).toInt()
    }

}
