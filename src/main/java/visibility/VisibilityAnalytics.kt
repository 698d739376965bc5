package visibility

import android.graphics.Rect
import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.ui.forecast.forecast.widgets.manager.WidgetType
import lifecycle.LifecycleAware

/**
 * Which cards of the forecast screen are in view (VisibilityScrollListener fills it while the
 * screen scrolls), so a card coming into view is reported once.
 */
class VisibilityAnalytics(val analytics: AnalyticsManager) {

    // The scroll view's visible rectangle, reused on each scroll
    val hitRect = Rect()

    var widgets: List<LifecycleAware>? = null

    val visibleWidgets = HashMap<WidgetType, Boolean>()
}
