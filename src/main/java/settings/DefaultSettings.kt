package settings

import android.content.Context
import android.content.SharedPreferences

/** The map screen's saved choices (layer, precipitation mode, first launch), store number `id`. */
class DefaultSettings(context: Context, id: Int) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("default_settings_$id", Context.MODE_PRIVATE)
}
