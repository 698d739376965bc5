package co.sytalia.windylite.widgets.revised.domain.interactors.update

/**
 * Refreshes the stored data of the given widgets (WidgetUpdateInteractorImpl).
 */
interface UpdateInteractorMarker {
    suspend fun updateWidgets(widgetIds: ArrayList<Int>?): Boolean

    suspend fun updateSingleWidget(widgetId: Int): Boolean
}
