/*
 * Opens the private SharedPreferences file that radar code, such as TimePeriodCache, writes into.
 */
package co.sytalia.windylite.ui.map.radar.cache

import android.content.Context
import android.content.SharedPreferences

class RadarPrefs(
    context: Context
) {
    val preferences: SharedPreferences = context.getSharedPreferences("radars_prefs_name", Context.MODE_PRIVATE)
}
