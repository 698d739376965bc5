/*
 * Keeps attached instances in a shared registry and, on measure, raises the other instances'
 * minimum width to the largest width measured so far, so they line up.
 */
package co.sytalia.windylite.ui.forecast

import android.content.Context
import android.util.AttributeSet

class DayForecastBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ForecastBackgroundView(context, attrs, defStyleAttr) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ForecastRegistry.pendingForecastIds.add(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removal on detach stops detached views from being resized.
        ForecastRegistry.pendingForecastIds.remove(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = getMeasuredWidth()
        // Widen every other attached view to the largest width measured so far
        if (measuredWidth > ForecastRegistry.visibleCount) {
            ForecastRegistry.visibleCount = measuredWidth
            for (view in ForecastRegistry.pendingForecastIds) {
                if (view != this) {
                    view.setMinimumWidth(
                        ForecastRegistry.visibleCount
                    )
                }
            }
        }
    }
}
