package core.app.common.widgets.data.update.repository

import android.app.Application
import dagger.hilt.EntryPoints

/**
 * The store of the older update path (UpdateWidgetService): the widget ids by size and the updater,
 * which are the id registry and the update interactor of the app component's WidgetUpdateManager.
 */
class WidgetUpdateRepository(application: Application) {
    private val updateManager =
        EntryPoints.get(application, WidgetUpdateEntryPoint::class.java).widgetUpdateManager()

    val widgetIdsStorage = updateManager.widgetRegistry

    val widgetUpdater = updateManager.interactor
}
