package co.sytalia.windylite.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import app.windy.analytics.domain.AnalyticsSystemType
import app.windy.analytics.domain.client.appsflyer.uid.AppsFlyerUIDProvider
import app.windy.analytics.presentation.AnalyticsManager as SystemsAnalyticsManager
import app.windy.network.user.data.UserDataProvider
import co.sytalia.windylite.core.DeviceUserDataProvider
import co.sytalia.windylite.userdata.UserDataRepository
import debug.DebugSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app's analytics facade (binding 23): sets the user id and AppsFlyer id at start and sends the
 * app's events through the fan-out to the analytics systems.
 */
class AnalyticsManager(
    val analyticsManager: SystemsAnalyticsManager,
    private val appsFlyerUIDProvider: AppsFlyerUIDProvider,
    scope: CoroutineScope,
    private val userData: UserDataRepository,
    private val userDataProvider: UserDataProvider,
    private val debug: DebugSettings
) {
    init{
        scope.launch {
            // Failures, including a userDataProvider that isn't a DeviceUserDataProvider, are
            // logged instead of escaping the scope.
            runCatching {
                // Prefer the stored user id, otherwise fall back to the device id
                val userId = userData.preferences.getString("user_id_key", null)
                    ?: withContext(Dispatchers.IO) {
                        (userDataProvider as DeviceUserDataProvider).deviceIdClient.getDeviceId()
                    }

                analyticsManager.setUserId(userId)
            }.onFailure { debug.logException(it) }
        }

        // This runs in its own coroutine so it doesn't wait for the user id lookup. When no
        // AppsFlyer id is returned, no identity is set.
        scope.launch {
            val appsFlyerId = appsFlyerUIDProvider.getAppsFlyerUID()
            appsFlyerId?.let {
                analyticsManager.setUserIdentity(
                    appsFlyerId,
                    AnalyticsSystemType.Amplitude,
                    AnalyticsSystemType.Platform,
                    AnalyticsSystemType.Facebook,
                    AnalyticsSystemType.Appsflyer
                )
            }
        }
    }

    /**
     * How many times the paywall has opened, this opening included: each read counts one opening
     * (BuyProViewModel reads it once per screen) and keeps the count in the user-data preferences.
     */
    val buyProLaunchCount: Int
        get() = synchronized(this) {
            val count = userData.preferences.getInt("buy_pro_launch_count", 0) + 1
            userData.preferences.edit().putInt("buy_pro_launch_count", count).apply()
            count
        }

    fun logContentSelect(id: String?, title: String?, contentType: ContentType) {
        // The event is dropped without logging when either id or title is null.
        if (id != null && title != null) {
            val bundle = Bundle()
            bundle.putString("item_id", id)
            bundle.putString("content_type", contentType.toString())
            bundle.putString("item_name", title)
            sendEvent(bundle, "select_content")
        }
    }

    fun sendEvent(params: Bundle?, event: String) {
        analyticsManager.logEvent(event, params)
    }

    fun logScreenLocation(approved: Boolean, isOnboarding: Boolean) {
        val event = if (isOnboarding) {
            "onboarding_screen_location"
        } else {
            "screen_location"
        }
        val result = if (approved) "allow" else "skip"
        sendEvent(bundleOf("result" to result), event)
    }
}

/** The name App, the graph and the Kotlin screens use for the facade. */
typealias CynoVikAnalyticsManager = AnalyticsManager
