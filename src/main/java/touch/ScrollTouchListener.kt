package touch

import android.view.MotionEvent
import android.view.View
import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.ui.forecast.health.pressure.scroll.ScrollEventType

/**
 * Tells analytics once per touch gesture that the user scrolled a forecast list of the given
 * kind. The touch itself is left to the view (returns false).
 */
class ScrollTouchListener(
    private val type: ScrollEventType,
    private val analyticsManager: AnalyticsManager
) : View.OnTouchListener {

    private var logged = false

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> logged = false
            MotionEvent.ACTION_MOVE -> if (!logged) {
                logged = true
                analyticsManager.sendEvent(
                    null,
                    when (type) {
                        ScrollEventType.Pressure -> "pressure_chart_scrolled"
                        ScrollEventType.WeekDayForecast -> "week_day_forecast_scrolled"
                    }
                )
            }
        }
        return false
    }
}
