/*
 * Pairs the update interactor with a widget id store, so UpdateWidgetWorker gets both the ids and
 * the code that updates them.
 */
package co.sytalia.windylite.widgets.revised.presentation.service

import android.content.Context
import co.sytalia.windylite.widgets.revised.domain.interactors.update.UpdateInteractorMarker
import widgetstorage.WidgetIdsStorage

class WidgetUpdateManager(
    context: Context,
    val interactor: UpdateInteractorMarker
) {
    val widgetRegistry = WidgetIdsStorage(context, 6)
}
