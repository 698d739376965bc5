/*
 * Animates a value from 0 to 1 that scales both the measured height and the alpha of every child,
 * so the content grows into view and fades in together. A click calls toggle, which notifies the
 * listener, points the animator from the current size toward 1 or 0, flips the state and starts
 * the animation. Each frame stores the value and requests layout, and onMeasure multiplies the
 * height by it. collapse jumps straight to zero, with no animation and no listener call.
 */
package co.sytalia.windylite.ui.hint

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import co.sytalia.windylite.StyleableAttributes

/**
 * A FrameLayout that expands and collapses its content with an animation when it is clicked.
 * While collapsed, its measured height is zero and its children are fully transparent.
 */
public class HintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(
    context, attrs, defStyleAttr
) {

    private val animator: ValueAnimator
    private var state: HintState = HintState.Collapsed
    var onResizeListener: HintCallback? = null
    private var size: Float = 0F

    init {
        // Stays -1, meaning no layout, when there are no attributes or the attribute is missing.
        var attrVal = -1
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, StyleableAttributes.HintLayout)
            try {
                attrVal = array.getResourceId(0, -1)
            } finally {
                array.recycle()
            }
        }
        // Runs before the animator is assigned, which works because setHintLayout only inflates
        // children.
        setHintLayout(attrVal)
        setOnClickListener { toggle() }
        animator = ValueAnimator.ofFloat(0F, 1F)
        animator.duration = 150L
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener(::updateSizeFromAnimator)
    }

    private fun updateSizeFromAnimator(animator: ValueAnimator) {
        val newSize = animator.animatedValue as Float
        setSize(newSize)
        requestLayout()
    }

    private fun setSize(newSize: Float) {
        size = newSize
        // Alpha follows size, so at 0.5 the children are half transparent.
        repeat(childCount) { viewIndex -> getChildAt(viewIndex).alpha = newSize }
        requestLayout()
    }

    public fun collapse() {
        if (state == HintState.Collapsed) {
            return
        }
        state = HintState.Collapsed
        // The animator is cancelled first so that a frame still running cannot overwrite the zero
        // size afterwards.
        animator.cancel()
        setSize(0F)
    }

    public fun toggle() {
        onResizeListener?.apply {
            // The listener hears about the change before the state flips: onShow when currently
            // collapsed, onHide otherwise.
            if (state == HintState.Collapsed) {
                onShow(this@HintLayout)
            } else {
                onHide(this@HintLayout)
            }

        }
        // Starting from the current size lets a reversal midway continue smoothly, e.g. toggling
        // at 0.4 while expanding animates 0.4 down to 0.
        animator.setFloatValues(size, if (state == HintState.Collapsed) 1F else 0F)
        state = if (state == HintState.Collapsed) HintState.Expanded else HintState.Collapsed
        animator.start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width is kept, and height is scaled: content measured at 200px with size 0.25 gives
        // 50px.
        setMeasuredDimension(measuredWidth, (measuredHeight * size).toInt())
    }

    /**
     * Inflates the given layout into this view; -1 means no layout.
     * The layout can be set from xml attributes or from code.
     */
    public fun setHintLayout(@LayoutRes id: Int) {
        if (id != -1) {
            View.inflate(context, id, this)
        }
    }
}
