/*
 * A FrameLayout that keeps an ItemCountView as its first child and forwards itemsCount to it.
 * onMeasure measures normally, then forces that view to exactly the container's measured size.
 * onLayout places every child on the same rectangle, starting at the top-left padding corner.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import co.sytalia.windylite.ui.view.ItemCountView
import co.sytalia.windylite.util.ViewUtils
import com.cynovik.weather.R

class BackgroundContainer(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val backgroundView = ItemCountView(context, ViewUtils.getColor(context, R.color.colorPrimaryDark)).apply {
        this.itemsCount = this.itemsCount
        layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
        )
    }

    /**
     * The setter pushes each new value straight into the background view, so the two counts stay
     * equal after every assignment.
     */
    var itemsCount: Int = 0
        set(value) {
            field = value
            backgroundView.itemsCount = value
        }
    init {
        addView(backgroundView)
    }

    /**
     * Each child's own size and gravity are ignored. With left padding 8, top padding 8 and a
     * measured size of 300x120, every child gets (8, 8, 308, 128), which reaches past the right
     * and bottom padding.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        children.forEach {
            it.layout(
                    paddingLeft,
                    paddingTop,
                    paddingLeft + measuredWidth,
                    paddingTop + measuredHeight
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // EXACTLY specs make the background match the container even though its layout params say
        // WRAP_CONTENT for width.
        val widthMeasure = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY)
        val heightMeasure = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY)

        backgroundView.measure(widthMeasure, heightMeasure)
    }
}
