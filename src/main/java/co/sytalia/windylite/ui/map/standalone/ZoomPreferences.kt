package co.sytalia.windylite.ui.map.standalone

import android.content.Context

/**
 * Opens the private shared preferences file named zoom_prefs and exposes it unchanged.
 */
class ZoomPreferences(context: Context) {
    val preferences = context.getSharedPreferences(
        "zoom_prefs",
        Context.MODE_PRIVATE
    )
}
