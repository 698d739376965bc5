package core.app.common.widgets.data.update.repository

import co.sytalia.windylite.widgets.revised.presentation.service.WidgetUpdateManager

/**
 * Entry point of the app component that hands WidgetUpdateRepository the widget update manager.
 */
interface WidgetUpdateEntryPoint {
    fun widgetUpdateManager(): WidgetUpdateManager
}
