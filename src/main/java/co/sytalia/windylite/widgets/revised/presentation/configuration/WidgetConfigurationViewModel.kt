/*
 * Holds the state of the widget configuration screen: the widget settings being edited, the data
 * loading status, and preview presenters for the now, days and main widget types. The screen
 * changes settings through updateStyle and triggers loadData, which runs the shared update
 * interactor for the widget id and reports the outcome through loadingState.
 */
package co.sytalia.windylite.widgets.revised.presentation.configuration

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.sytalia.windylite.userdata.UserDataRepository
import co.sytalia.windylite.widgets.revised.data.enums.WidgetStyle
import co.sytalia.windylite.widgets.revised.presentation.service.WidgetUpdateManager
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.days.DaysWeatherPresenterImpl
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.now.CustomWidgetViewBuilder
import co.sytalia.windylite.widgets.revised.presentation.widgets.main.WeatherWidgetPresenterImpl
import widget.style.WidgetConfig
import kotlinx.coroutines.launch
import widgetdata.ConfigurationRepository

class WidgetConfigurationViewModel(
    private val app: Application,
    private val widgetServiceManager: WidgetUpdateManager,
    userDataRepository: UserDataRepository,
) : ViewModel() {

    /**
     * Starts as widget id 0, Dark style, zero transparency, no name or location, and my-location
     * on until the screen replaces it.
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
    val loadingState = MutableLiveData(WidgetConfigureDataLoadingState.None)
    /**
     * Lazy, so the store is created only on first use. It is the store the update reads
     * ("widgets_params").
     */
    val widgetConfigurationStorage by lazy {
        ConfigurationRepository(
            app
        ).storage
    }

    val nowWidget = CustomWidgetViewBuilder(app, userDataRepository)
    val daysWidget = DaysWeatherPresenterImpl(app, userDataRepository)
    val mainWidget = WeatherWidgetPresenterImpl(app)

    fun updateStyle(style: WidgetStyle) {
        // copy keeps every other setting; nothing happens while the value is null.
        widgetState.value?.let { widgetState.value = it.copy(style = style) }
    }

    /**
     * Fetches the saved widget's weather now; loadingState tells how it ended.
     */
    fun loadData() {
        // With no state there is no id, so loading is skipped and loadingState is left unchanged.
        val widgetId = widgetState.value?.widgetId ?: return
        loadingState.value = WidgetConfigureDataLoadingState.Progress
        viewModelScope.launch {
            // A false result, such as for an id with no saved configuration, and any thrown
            // exception both end as Failed.
            val loaded = try {
                widgetServiceManager.interactor.updateSingleWidget(widgetId)
            } catch (e: Exception) {
                false
            }
            loadingState.value =
                if (loaded) WidgetConfigureDataLoadingState.Success else WidgetConfigureDataLoadingState.Failed
        }
    }

}
