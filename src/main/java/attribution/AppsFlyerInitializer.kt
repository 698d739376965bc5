package attribution

import android.app.Application
import app.windy.analytics.data.AnalyticsRepository
import app.windy.analytics.domain.client.windy.buffer.event.WindyEventBufferV2
import app.windy.analytics.domain.client.windy.buffer.identity.WindyUserIdentityBuffer
import app.windy.core.sdk.SDKClientProvider
import debug.DebugSettings
import resources.ResourceManager

/**
 * Binding 26: starts AppsFlyer when the app starts, and is the client cache the analytics systems
 * and the deep-link receiver take their SDK clients from (SDKClientProvider builds them from the
 * pieces held here).
 */
class AppsFlyerInitializer(
    val application: Application,
    val config: ResourceManager,
    val appsFlyerFactory: AttributionProvider,
    private val debug: DebugSettings,
    val repository: AnalyticsRepository,
    val eventBuffer: WindyEventBufferV2,
    val identityBuffer: WindyUserIdentityBuffer
) : SDKClientProvider() {

    fun initialize() {
        appsFlyerFactory.create().start(application)
        debug.log("AppsFlyer started")
    }
}

/** The same class under the name the app graph builds it by. */
typealias AttributionInitializer = AppsFlyerInitializer
