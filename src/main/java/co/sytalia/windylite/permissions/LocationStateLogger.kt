package co.sytalia.windylite.permissions

import android.content.Context
import co.sytalia.windylite.analytics.AnalyticsManager

/** Tells analytics how a location-permission request ended (the activity graph's permission manager). */
class LocationStateLogger(val context: Context, private val analyticsManager: AnalyticsManager) {

    fun logPermissionResult(granted: Boolean) {
        analyticsManager.sendEvent(null, if (granted) "location_permission_granted" else "location_permission_denied")
    }
}
