/*
 * Wraps one private SharedPreferences file for widget settings. The file is opened lazily on the
 * first getSharedPreferences call and reused after that.
 */
package co.sytalia.windylite.widgets.revised.data.storage

import android.content.Context
import android.content.SharedPreferences

class WidgetConfigurationStorage(context: Context) {
    private companion object {
        const val PrefName = "widgets_params"
    }

    private val preferences by lazy { context.getSharedPreferences(PrefName, Context.MODE_PRIVATE) }

    fun getSharedPreferences(): SharedPreferences {
        return preferences
    }
}
