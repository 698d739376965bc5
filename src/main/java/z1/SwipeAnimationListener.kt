package z1

import android.view.animation.Animation
import co.sytalia.windylite.ui.forecast.forecast.widgets.week.DayHolder

// One listener shared by several animation targets; mode selects which behaviour applies.
class SwipeAnimationListener(val target: Any, val mode: Int) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) = Unit

    override fun onAnimationEnd(animation: Animation) {
        // Modes 0 and 1 were SwipeRefreshLayout's own animation listeners (start of the refresh,
        // scale-down); the library runs them itself, and its refresh reaches
        // ForecastFragment.onRefresh. Any other mode expects a DayHolder target.
        when (mode) {
            else -> (target as DayHolder).entryAdapter?.notifyDataSetChanged()
        }
    }

    override fun onAnimationRepeat(animation: Animation) = Unit
}
