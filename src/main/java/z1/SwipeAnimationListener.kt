package z1

import android.view.animation.Animation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.sytalia.windylite.ui.forecast.ForecastFragment
import co.sytalia.windylite.ui.forecast.forecast.widgets.week.DayHolder

// One listener shared by several animation targets; mode selects which behaviour applies.
class SwipeAnimationListener(val target: Any, val mode: Int) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) = Unit

    override fun onAnimationEnd(animation: Animation) {
        // Modes 0 and 1 expect a SwipeRefreshLayout target and any other mode a DayHolder. A
        // target of the wrong type throws ClassCastException.
        when (mode) {
            0 -> {
                val refresh = target as SwipeRefreshLayout
                if (refresh.c) {
                    refresh.y.setAlpha(0xFF)
                    refresh.y.start()
                    if (refresh.L) {
                        val listener = refresh.b
                        if (listener != null) {
                            // The listener must be a ForecastFragment, or this cast throws.
                            // Nothing reloads until a last position exists.
                            val fragment = listener as ForecastFragment
                            fragment.lastLatLng?.let { fragment.loadForecast(it, true) }
                        }
                    }
                    refresh.m = refresh.s.top
                } else {
                    refresh.f()
                }
            }
            1 -> {
                val refresh = target as SwipeRefreshLayout
                // The running animation is cleared before the new 150 ms one starts.
                refresh.A = SwipeResetAnimation(refresh, 1).also { it.duration = 150 }
                refresh.s.currentAnimation = null
                refresh.s.clearAnimation()
                refresh.s.startAnimation(refresh.A)
            }
            else -> (target as DayHolder).entryAdapter?.notifyDataSetChanged()
        }
    }

    override fun onAnimationRepeat(animation: Animation) = Unit
}
