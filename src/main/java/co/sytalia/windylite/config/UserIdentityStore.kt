package co.sytalia.windylite.config

import android.content.Context
import android.graphics.Point

class UserIdentityStore(context: Context) {
    private val preferences = context.getSharedPreferences("user_identity_prefs_key", Context.MODE_PRIVATE)

    /**
     * Keeps the size of the screen the app runs on (the forecast screen reports it on each start).
     */
    fun identifySystemParas(point: Point) {
        preferences.edit().putInt("screen_width", point.x).putInt("screen_height", point.y).apply()
    }
}
