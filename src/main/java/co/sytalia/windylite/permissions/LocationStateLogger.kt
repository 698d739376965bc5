package co.sytalia.windylite.permissions

import android.content.Context
import co.sytalia.windylite.analytics.AnalyticsManager

/**
 * Reports the answer to the location permission request (ActivityCImpl builds one per screen).
 */
class LocationStateLogger(private val context: Context, private val analyticsManager: AnalyticsManager) {

    fun logPermissionResult(granted: Boolean) {
        analyticsManager.sendEvent(
            null,
            if (granted) "location_permission_granted" else "location_permission_denied"
        )
    }
}
