package co.sytalia.windylite.permissions

import android.content.Context
import co.sytalia.windylite.analytics.AnalyticsManager

/**
 * Logs the answer to the location permission request of a location screen (LocationActivity,
 * LocationFragment) as the screen_location event: allow when every permission asked was granted,
 * else skip.
 */
class LocationStateLogger(
    val context: Context,
    private val analyticsManager: AnalyticsManager
) {
    fun logPermissionResult(granted: Boolean) {
        analyticsManager.logScreenLocation(granted, false)
    }
}
