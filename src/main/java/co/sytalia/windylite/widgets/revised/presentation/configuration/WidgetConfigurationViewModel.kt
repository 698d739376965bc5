package co.sytalia.windylite.widgets.revised.presentation.configuration

import android.app.Application
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.sytalia.windylite.R
import co.sytalia.windylite.userdata.UserDataRepository
import co.sytalia.windylite.widgets.revised.data.enums.WidgetStyle
import co.sytalia.windylite.widgets.revised.presentation.service.WidgetUpdateManager
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.days.DaysWidgetUpdater
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.now.CustomWidgetViewBuilder
import co.sytalia.windylite.widgets.revised.presentation.widgets.main.WeatherWidgetPresenterImpl
import widget.style.WidgetConfig
import widgetrepository.ConfigurationRepository

class WidgetConfigurationViewModel @ViewModelInject constructor(
    private val app: Application,
    private val widgetServiceManager: WidgetUpdateManager,
    userDataRepository: UserDataRepository,
) : ViewModel() {

    /**
     * The initial draft has id 0, Dark style, transparency 0, no saved place, and follows the
     * device location.
     */
    val widgetState = MutableLiveData(
        WidgetConfig(
            widgetId = 0,
            style = WidgetStyle.Dark,
            transparency = 0f,
            name = null,
            location = null,
            isMyLocation = true
        )
    )
    /**
     * Stays None until a load begins.
     */
    private val loadingState = MutableLiveData(WidgetConfigureDataLoadingState.None)
    /**
     * Lazy, so the store is created only on first use. It is named by a string resource.
     */
    private val widgetConfigurationStorage by lazy {
        ConfigurationRepository(
            app,
            app.getString(R.string.widgets_names_store)
        )
    }

    /**
     * These are built eagerly from the application context, so they outlive any single activity.
     */
    private val nowWidget = CustomWidgetViewBuilder(app, userDataRepository)
    private val daysWidget = DaysWidgetUpdater(app, userDataRepository)
    private val mainWidget = WeatherWidgetPresenterImpl(app)

}
