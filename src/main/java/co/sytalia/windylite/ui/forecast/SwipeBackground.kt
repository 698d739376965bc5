/*
 * Holds the paint, bounds and swipe state for a background drawn on a FrameLayout, and fades the
 * paint in as a swipe nears its end.
 */
package co.sytalia.windylite.ui.forecast

import android.graphics.Paint
import android.graphics.RectF
import android.widget.FrameLayout
import kotlin.math.max

class SwipeBackground(val view: FrameLayout) {

    companion object {
        const val NORMAL = 0
    }

    val bounds = RectF()

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        alpha = 0
    }

    var progress: Float = 0f

    var cornerRadius: Float = 0f

    /**
     * Alpha stays 0 up to progress 0.9: 0.95 gives 127 and 1.0 gives 255. Nothing changes while
     * swipeState is NORMAL.
     */
    fun updateAlpha(progress: Float) {
        if (swipeState != NORMAL) {
            // Fades in only over the last tenth of the progress range
            val calculatedAlpha = (max(0f, progress - 0.9f) * 10) * 255
            paint.alpha = calculatedAlpha.toInt()
            view.invalidate()
        }
    }

    var swipeState = NORMAL
}
