/*
 * On each scroll of the forecast view, turns scroll position into a fade value stored in
 * AttachHelper and pushed to its listeners. It then records each main-screen widget's visibility
 * by type in the widget manager's visibleWidgets map. Comparing against that stored state sends
 * the Health analytics event only when that widget goes from hidden or unrecorded to visible.
 */
package co.sytalia.windylite.ui.forecast

import androidx.core.widget.NestedScrollView
import android.view.View
import co.sytalia.windylite.ui.forecast.forecast.widgets.DayForecastMainScreenWidget
import co.sytalia.windylite.ui.forecast.forecast.widgets.HealthMainScreenWidget
import co.sytalia.windylite.ui.forecast.forecast.widgets.MonthForecastButtonMainScreenWidget
import co.sytalia.windylite.ui.forecast.forecast.widgets.PrecipitationMapMainScreenWidget
import co.sytalia.windylite.ui.forecast.forecast.widgets.PressureChartWidget
import co.sytalia.windylite.ui.forecast.forecast.widgets.WeekForecastWidget
import co.sytalia.windylite.ui.forecast.forecast.widgets.ForecastSummaryWidget
import co.sytalia.windylite.ui.forecast.forecast.widgets.manager.WidgetType
import co.sytalia.windylite.ui.pro.widgets.HealthBannerView
import co.sytalia.windylite.util.clamp
import fade.AttachHelper
import kotlin.math.min

internal class VisibilityScrollListener(
    private val fragment: ForecastFragment
) : Function5<NestedScrollView?, Int, Int, Int, Int, Unit> {

    override fun invoke(
        nestedScrollView: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // scrollY as a fraction of the scroll view's height, clamped to 0..1; for example, scrollY
        // 300 on a 1200 px view gives 0.25.
        val progress = clamp(scrollY / fragment.binding!!.forecastScrollView.height.toFloat(), 0f, 1f)
        // Doubled and capped at 1, so the fade completes at half the height: 0.25 becomes 0.5, and
        // 0.6 becomes 1.
        AttachHelper.scrollProgress = min(progress * 2, 1f)
        AttachHelper.listeners.forEach { it.setFade(AttachHelper.scrollProgress) }

        fragment.widgetManager.apply {
            // Fade is still applied when the scroll view is null; only visibility tracking is
            // skipped.
            if (nestedScrollView == null) return@apply

            val scrollViewRect = visibilityAnalytics.hitRect
            nestedScrollView.getHitRect(scrollViewRect)
            val widgets = visibilityAnalytics.widgets ?: return@apply
            widgets.forEach { widget ->
                val visible = (widget as View).getLocalVisibleRect(scrollViewRect)

                // Every tracked widget must match one of these classes; any other throws, so a new
                // widget class needs its own case here.
                val type = when (widget) {
                    is ForecastSummaryWidget -> WidgetType.Now
                    is DayForecastMainScreenWidget -> WidgetType.Day
                    is WeekForecastWidget -> WidgetType.Week
                    is MonthForecastButtonMainScreenWidget -> WidgetType.MonthForecastButton
                    is PrecipitationMapMainScreenWidget -> WidgetType.PrecipitationMap
                    is PressureChartWidget -> WidgetType.Pressure
                    is HealthMainScreenWidget -> WidgetType.Health
                    is HealthBannerView -> WidgetType.HealthBanner
                    else -> throw IllegalStateException("Unknown widget type")
                }
                // put returns the previous value; a type not recorded yet gives null, which counts
                // as not visible.
                val prevVisible = visibilityAnalytics.visibleWidgets.put(type, visible) ?: false

                if (prevVisible == visible) return@forEach

                if (type == WidgetType.Health && !prevVisible && visible) {
                    visibilityAnalytics.analytics.sendEvent(
                        null,
                        "health_widget_visible"
                    )
                }
            }
        }
    }
}
