/*
 * Animates a DayHolder's expansion state on each frame. It blends fromHeight and toHeight into a
 * progress value. That value sets the row height between collapsedHeight and expandedHeight, the
 * hours list alpha, the arrow rotation up to 180 degrees and the arrow tint from defaultColor to
 * highlightColor. willChangeBounds returns true because the item's height changes.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets.week

import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandAnimation(
    private val fromHeight: Float,
    private val toHeight: Float,
    private val holder: DayHolder
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
        // Example: fromHeight 1, toHeight 0, interpolatedTime 0.25 gives 0.25. With collapsed 100
        // and expanded 300, that yields height 150, alpha 0.25 and rotation -45.
        val fullHeight = fromHeight * interpolatedTime + toHeight * (1 - interpolatedTime)
        val dayHolderHeight: Int = holder.let {
            (it.expandedHeight - it.collapsedHeight) * fullHeight + it.collapsedHeight
        }.toInt()
        holder.itemView.layoutParams.height = dayHolderHeight
        // Changing layoutParams alone does not re-measure; requestLayout is what lets the
        // RecyclerView pick up the new height each frame.
        holder.itemView.requestLayout()

        holder.hoursRecycler.alpha = fullHeight
        holder.arrow.rotation = -(180f * fullHeight)
        // The evaluator's blended result is cast to Int because setColorFilter takes a color int.
        holder.arrow.setColorFilter(
            holder.colorEvaluator.evaluate(
                fullHeight,
                holder.defaultColor,
                holder.highlightColor
            ) as Int
        )
    }

    override fun willChangeBounds(): Boolean = true
}
