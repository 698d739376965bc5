/*
 * Wires the analytics classes by hand over the data layer's graph. One AttributionInitializer
 * caches the analytics clients, each system is built on that cache, AnalyticsManager fans events
 * out to the systems, and CynoVikAnalyticsManager sits on top. Each val uses only vals declared
 * above it, so the order of declarations matters. stop ends the data layer, and await polls for
 * results of asynchronous work.
 */
package app.windy.analytics

import app.attribution.ActionState
import app.attribution.AppsFlyerConversionHandler
import app.billing.mapping.TrafficPurchaseEventFactory
import app.events.EventStore
import app.events.ReportingDelegate
import app.logging.AnalyticsEventFactory
import app.windy.analytics.data.AnalyticsRepository
import app.windy.analytics.domain.AnalyticsSystemType
import app.windy.analytics.domain.client.appsflyer.uid.AppsFlyerUIDProvider
import app.windy.analytics.domain.client.windy.buffer.event.WindyEventBufferParams
import app.windy.analytics.domain.client.windy.buffer.event.WindyEventBufferRepository
import app.windy.analytics.domain.client.windy.buffer.event.WindyEventBufferV2
import app.windy.analytics.domain.client.windy.buffer.identity.BufferParams
import app.windy.analytics.domain.client.windy.buffer.identity.IdentityBufferRepository
import app.windy.analytics.domain.client.windy.buffer.identity.WindyUserIdentityBuffer
import app.windy.analytics.domain.systems.amplitude.AmplitudeAnalyticsSystem
import app.windy.analytics.domain.systems.appsflyer.AppsFlyerAnalyticsSystem
import app.windy.analytics.domain.systems.facebook.FacebookAnalyticsSystem
import app.windy.analytics.domain.systems.firebase.FirebaseAnalyticsSystem
import app.windy.analytics.domain.systems.windy.WindyAnalyticsSystem
import app.windy.analytics.presentation.AnalyticsManager
import app.windy.analytics.util.AnalyticsSystemsMap
import app.windy.network.wrapper.AnalyticsApiWrapper
import attribution.AttributionInitializer
import attribution.AttributionProvider
import api.WindyApiContext
import co.sytalia.windylite.analytics.CynoVikAnalyticsManager
import co.sytalia.windylite.api.StandInGraph
import co.sytalia.windylite.core.AppDebugSettings
import co.sytalia.windylite.userdata.UserDataRepository
import co.sytalia.windylite.userdata.UserDataSyncStatus
import app.events.UnsentTrafficEventsProcessor
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import resources.ResourceManager
import store.AppStoreNameMapper
import org.robolectric.shadows.ShadowLooper

/**
 * The analytics part of the app graph built as ProviderFactory builds it (ids 23-36, 41, 44),
 * on the data layer's stand-in graph (ids 2-9 and the stand-in server).
 */
class AnalyticsGraph {
    /**
     * app and debug are taken from the data graph, so every component shares one Application and
     * one debug object.
     */
    val data = StandInGraph()
    val app = data.app
    val debug = data.debug

    // id 41: a job plus the IO dispatcher (CoroutineScopes, the graph's helper, is not in the build yet).
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * One WindyApiContext feeds both AnalyticsApiWrapper instances, the repository's and the
     * reporting delegate's.
     */
    val windyApiContext = WindyApiContext(data.userDataProvider, AppDebugSettings(debug), AppStoreNameMapper(), debug)
    val actionState = ActionState()
    /**
     * The event buffer's 3 is the batch size the fan-out test counts on, since its third event
     * sends the batch.
     */
    val clientCache = AttributionInitializer(
        app,
        ResourceManager(app),
        AttributionProvider(app, AppsFlyerConversionHandler(actionState, debug)),
        debug,
        AnalyticsRepository(AnalyticsApiWrapper(windyApiContext, debug, AnalyticsEventFactory()), debug),
        WindyEventBufferV2(WindyEventBufferRepository(app, Gson(), debug), WindyEventBufferParams(3)),
        WindyUserIdentityBuffer(BufferParams(30_000L), IdentityBufferRepository(app, Gson(), debug))
    )
    /**
     * All five systems are built on the same clientCache that the test reads the Amplitude and
     * backend clients from.
     */
    val systems = AnalyticsManager(
        AnalyticsSystemsMap(
            mapOf(
                AnalyticsSystemType.Windy to WindyAnalyticsSystem(clientCache),
                AnalyticsSystemType.Appsflyer to AppsFlyerAnalyticsSystem(app, clientCache),
                AnalyticsSystemType.Amplitude to AmplitudeAnalyticsSystem(clientCache),
                AnalyticsSystemType.Facebook to FacebookAnalyticsSystem(clientCache),
                AnalyticsSystemType.Platform to FirebaseAnalyticsSystem(clientCache)
            )
        ),
        TrafficPurchaseEventFactory(),
        AnalyticsEventFactory(),
        // id 40 (the billing area's ProductDetailsStateHolder) stands as a plain object here: the
        // processor only keeps it.
        UnsentTrafficEventsProcessor(
            ReportingDelegate(AnalyticsApiWrapper(windyApiContext, debug, AnalyticsEventFactory()), debug),
            EventStore(app), TrafficPurchaseEventFactory(), Any()
        )
    )
    /**
     * userData uses the data graph's no-cache API service.
     */
    val userData = UserDataRepository(data.windyApiFactory.apiServiceNoCache, UserDataSyncStatus(app), app, debug)
    /**
     * The coroutine scope declared above is the one passed here; its SupervisorJob keeps one
     * failed child from cancelling the others.
     */
    val analytics = CynoVikAnalyticsManager(
        systems, AppsFlyerUIDProvider(app, clientCache), scope, userData, data.userDataProvider, debug
    )

    fun stop() = data.stop()

    /** Waits (up to 30 s) for work on other threads to make [done] true. */
    fun await(done: () -> Boolean): Boolean {
        // The deadline is 30 000 ms from now, and done is checked before each wait, so a condition
        // that is already true returns at once.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            // Idling the Robolectric main looper runs posted main-thread work, and the 20 ms sleep
            // gives IO threads time between checks.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // done is checked once more after the loop, so the result is true whenever the condition
        // holds at the end, even past the deadline.
        return done()
    }
}
