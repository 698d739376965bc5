package widgetpresenter

import android.content.Context

/**
 * What WeatherWidget asks of its presenter on each provider callback.
 */
interface WeatherWidgetPresenter {
    fun onDisabled(context: Context)

    fun onDeleted(context: Context, appWidgetIds: IntArray?)

    fun onEnabled(context: Context)

    fun updateWidgets(context: Context, isAuto: Boolean)
}
