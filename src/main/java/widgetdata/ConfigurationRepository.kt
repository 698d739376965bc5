package widgetdata

import android.content.Context
import co.sytalia.windylite.widgets.revised.data.storage.WidgetConfigurationStorage
import preferences.idColumnName
import preferences.isMyLocationColumnName
import preferences.latColumnName
import preferences.lonColumnName
import preferences.nameColumnName
import preferences.styleColumnName
import preferences.transparencyColumnName

/**
 * The widgets' settings: the configuration screen writes them and the update reads them, both
 * through [storage] (the "widgets_params" file).
 */
class ConfigurationRepository(context: Context) {

    val storage = WidgetConfigurationStorage(context)

    /**
     * Forgets a removed widget's settings.
     */
    fun deleteConfiguration(widgetId: Int) {
        storage.getSharedPreferences().edit()
            .remove(widgetId.idColumnName())
            .remove(widgetId.styleColumnName())
            .remove(widgetId.transparencyColumnName())
            .remove(widgetId.nameColumnName())
            .remove(widgetId.isMyLocationColumnName())
            .remove(widgetId.latColumnName())
            .remove(widgetId.lonColumnName())
            .apply()
    }
}
