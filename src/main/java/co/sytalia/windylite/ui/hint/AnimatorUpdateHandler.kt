package co.sytalia.windylite.ui.hint

import android.animation.ValueAnimator
import android.view.View

/**
 * Redraws a view on each frame of an animation it draws from.
 */
class AnimatorUpdateHandler(private val view: View, val id: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.invalidate()
    }
}
