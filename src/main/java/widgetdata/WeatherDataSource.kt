/*
 * Reads and removes each widget's last weather, kept as Gson JSON in the private "widgets_data"
 * preferences file with the widget id as key.
 */
package widgetdata

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import widget.style.WidgetData

/**
 * The weather each widget last got: [WidgetData] as JSON under the widget id ("7").
 */
class WeatherDataSource(context: Context) {

    class PreferencesStore(val preferences: SharedPreferences)

    val preferencesStore =
        PreferencesStore(context.getSharedPreferences("widgets_data", Context.MODE_PRIVATE))

    /**
     * A widget never stored, or already deleted, gives null, since the ?.let skips parsing.
     */
    fun getWidgetData(widgetId: Int): WidgetData? =
        preferencesStore.preferences.getString(widgetId.toString(), null)?.let {
            Gson().fromJson(it, WidgetData::class.java)
        }

    fun deleteWidgetData(widgetId: Int) {
        preferencesStore.preferences.edit().remove(widgetId.toString()).apply()
    }
}
