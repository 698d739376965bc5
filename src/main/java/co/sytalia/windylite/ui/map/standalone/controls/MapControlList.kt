/*
 * Holds map selection buttons in a LinearLayout that expands and collapses by scaling its measured
 * size with an animated multiplier from 0 to 1. Alpha stays at zero until late in the expansion.
 * toggleAnimation flips the target between 0 and 1 and animates from the current multiplier, so a
 * reversal mid-run continues smoothly from its current position. Buttons added through
 * addView(child) report clicks to this list, which deselects the other buttons and forwards the
 * chosen one to mapControlSelectListener.
 */
package co.sytalia.windylite.ui.map.standalone.controls

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.annotation.IdRes
import map.controls.ext.MapControlSelectListener
import map.controls.ext.MapSelectListener

class MapControlList : LinearLayout, MapSelectListener {

    companion object{

        fun onAnimationUpdate(owner: MapControlList, animation: ValueAnimator) {
            owner.multiplier = (animation.animatedValue as Float)

            val m = owner.multiplier.toDouble()
            // alphaScale is 0.6 / 0.4 = 1.5, so m = 0.8 gives 0.2 × 1.5 + 0.4 = 0.7 and m = 1
            // gives exactly 1. Just above 0.6 the alpha starts at 0.4, not at 0.
            owner.alpha = if(m > owner.alphaThreshold){
                (((m - owner.alphaThreshold) * owner.alphaScale) + owner.alphaMinimum).toFloat()
            }else{
                0f
            }
        }

    }

    var mapControlSelectListener: MapControlSelectListener? = null

    private var targetMultiplier = 0f
    private var multiplier = 0f
        set(value) {
            field = value
            // Each animation frame changes the multiplier, and requestLayout makes onMeasure run
            // again with the new value.
            requestLayout()
        }

    private val alphaThreshold = 0.6
    private val alphaMinimum = 0.4
    private val alphaScale = alphaThreshold / alphaMinimum

    private val animator: ValueAnimator

    @IdRes
    var selectedId: Int = -1
        set(value) {
            field = value
            // Only marks the matching view as selected; it neither clears the other buttons nor
            // notifies the listener the way onSelect does.
            findViewById<View>(value)?.let { it.isSelected = true }
        }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        animator = ValueAnimator().also {animator ->
            animator.duration = 300
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener {onAnimationUpdate(this, it)}
        }
    }

    override fun addView(child: View?) {
        if (child is MapSelectableButton) {
            child.selectListener = this
        }
        super.addView(child)
    }

    fun toggleAnimation(){
        animator.cancel()
        targetMultiplier = if (targetMultiplier == 1f) 0f else 1f
        animator.setFloatValues(multiplier, targetMultiplier)
        animator.start()
    }

    override fun onSelect(@IdRes selectedId: Int) {
        // The range includes childCount, where getChildAt returns null, and the is-check skips
        // that value.
        for (i in 0..this.childCount) {
            this.getChildAt(i).let {
                if (it is MapSelectableButton && it.id != selectedId) {
                    it.isSelected = false
                }
            }
        }
        findViewById<MapSelectableButton>(selectedId)?.let { mapControlSelectListener?.onControlSelected(this, it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Scales the size the children asked for, so a multiplier of 0.5 halves both width and
        // height and 0 collapses the list entirely.
        setMeasuredDimension((measuredWidth * multiplier).toInt(), (measuredHeight * multiplier).toInt())
    }
}
