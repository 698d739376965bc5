/*
 * Supplies the RemoteViewsFactory for a days-widget collection: each time the system asks for a
 * factory, it builds a WidgetDaysFactory from the binding intent, the application and the two
 * Hilt-injected fields.
 */
package co.sytalia.windylite.widgets.revised.presentation.widgets.custom.days.adapter

import android.content.Intent
import android.widget.RemoteViewsService
import co.sytalia.windylite.userdata.UserDataRepository
import dagger.hilt.android.AndroidEntryPoint
import app.widget.days.WidgetDaysFactory
import debugtools.DebugSettings
import javax.inject.Inject

@AndroidEntryPoint
class DaysWidgetService : Hilt_DaysWidgetService() {
    @Inject
    lateinit var userDataRepository: UserDataRepository

    @Inject
    lateinit var debug: DebugSettings
    override fun onGetViewFactory(intent: Intent?): RemoteViewsService.RemoteViewsFactory {
        return WidgetDaysFactory(
                intent!!,
                application,
                userDataRepository,
                debug
        )
    }
}
