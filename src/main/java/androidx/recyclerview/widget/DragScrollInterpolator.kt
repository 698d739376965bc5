package androidx.recyclerview.widget

import android.view.animation.Interpolator

/**
 * ItemTouchHelper's two drag-scroll interpolators: kind 0 is the time ramp
 * (t^5), kind 1 the distance cap ((t-1)^5 + 1).
 */
class DragScrollInterpolator(private val kind: Int) : Interpolator {

    override fun getInterpolation(t: Float): Float = if (kind == 0) {
        t * t * t * t * t
    } else {
        val x = t - 1f
        x * x * x * x * x + 1f
    }
}
