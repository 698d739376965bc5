package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The radar intensity thresholds the server last sent (keys "intensity_transparent", "_light",
 * "_moderate", "_heavy").
 */
class ItemLimit(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences("radar_intensity_prefs", Context.MODE_PRIVATE)

    /** The intensity drawn as no precipitation. */
    fun transparentIntensity(): Int = preferences.getInt("intensity_transparent", 0)
}
