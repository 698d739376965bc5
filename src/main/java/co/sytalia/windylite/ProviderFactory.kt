/*
 * Builds one dependency of the app's object graph for each providerId, so many instances of this
 * single generic Supplier can stand in for the component's separate providers. get() switches on
 * the id, gathers constructor arguments by calling get() on other provider fields held by the
 * shared component, and returns the result through an unchecked cast to T. Objects are built in
 * dependency order on demand: asking for one id recursively asks the component for everything it
 * needs first. Unknown ids fail at once. WorkerFactoryImpl alone receives this factory back, so it
 * can reach the same component.
 */
package co.sytalia.windylite

import android.content.Context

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
import app.windy.analytics.domain.systems.huawei.HuaweiAnalyticsSystem
import app.windy.analytics.domain.systems.windy.WindyAnalyticsSystem
import app.windy.analytics.presentation.AnalyticsManager
import app.windy.analytics.util.AnalyticsSystemsMap
import app.windy.billing.client.google.GooglePlayBilling
import app.windy.billing.data.register.RegisteredPurchaseRepository
import app.windy.billing.data.repository.billing.BillingDataSource
import app.windy.billing.data.repository.billing.ProductDetailsStateHolder
import app.windy.billing.data.repository.billing.PurchaseRepository
import app.windy.core.app.AppStoreName
import app.windy.core.app.AppType
import app.windy.core.datetime.converter.DateTimeUnit
import app.windy.deeplink.DeeplinkManager
import app.windy.messaging.WindyMessagingManager
import app.windy.messaging.google.GoogleNativeMessagingService
import app.windy.messaging.repository.PushTokenRepository
import app.windy.network.wrapper.AnalyticsApiWrapper
import app.windy.network.wrapper.BillingApiWrapper
import app.windy.network.wrapper.UserApiWrapper
import app.windy.store.utils.google.update.GoogleAppUpdateManager

import app.prefs.AbTestConfig
import api.WindyApiContext
import appinfo.AppInfo
import attribution.AttributionInitializer
import attribution.AttributionProvider
import billing2.BillingState
import app.attribution.ActionState
import app.attribution.AppsFlyerConversionHandler
import coroutines.CoroutineScopes
import visibility.VisibilityAnalytics
import debug.DebugSettings
import defaults.ConfigDefaults
import app.device.DeviceIdProvider
import deviceinfo.DeviceInfoProvider
import di.Supplier
import app.events.EventStore
import app.events.ReportingDelegate
import holder.ConfigHolder
import sender.ItemLimit
import app.util.listeners.ListenerRegistry
import app.logging.AnalyticsEventFactory
import modules.ApplicationFactory
import preferences.PreferencesProvider
import prefs.AppPreferences
import prefs.AppSessionTracker
import app.billing.mapping.TrafficPurchaseEventFactory
import pushconfig.OneSignalConfig
import resources.ResourceManager
import settings.SettingsRepository
import store.AppStoreNameMapper
import app.forecast.ForecastUtils
import app.update.state.UpdateState
import update.UpdateStateManager
import update.UpdateStateSource
import widgetdata.ConfigurationRepository
import widgetdata.WeatherDataSource
import web2webstate.Web2WebStateRepository
import w3.MessagingServiceImpV5
import quality.QualityManager

import co.sytalia.windylite.analytics.CynoVikAnalyticsManager
import co.sytalia.windylite.api.WindyApiFactory
import co.sytalia.windylite.billing.v4.ProductListProvider
import co.sytalia.windylite.billing.v4.RegisteredPurchasesDataStore
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.config.UserIdentityStore
import co.sytalia.windylite.core.AppDebugSettings
import co.sytalia.windylite.core.DeviceUserDataProvider
import co.sytalia.windylite.core.session.CynovikSessionManager
import co.sytalia.windylite.core.session.data.SessionRepository
import co.sytalia.windylite.domain.deeplink.DeepLinkHolder
import co.sytalia.windylite.domain.deeplink.CynovikDeeplinkDataReceiver
import co.sytalia.windylite.forecast.latest.LatestPlaceForecast
import co.sytalia.windylite.google.geocoder.GoogleGeocoder
import co.sytalia.windylite.google.geocoder.api.GeocoderApiFactory
import co.sytalia.windylite.repository.ConfigRepository
import co.sytalia.windylite.repository.ForecastRepository
import co.sytalia.windylite.repository.MapDataRepository
import co.sytalia.windylite.repository.RadarRepository
import co.sytalia.windylite.repository.alert.AlertSettingsRepository
import co.sytalia.windylite.repository.location.LocationRepository
import co.sytalia.windylite.ui.forecast.mvvm.ForecastViewState
import co.sytalia.windylite.ui.forecast.whatsnew.ReleaseNotesManager
import co.sytalia.windylite.ui.map.radar.RadarProvider
import co.sytalia.windylite.ui.map.radar.cache.RadarCache
import co.sytalia.windylite.ui.map.radar.cache.RadarPrefs
import co.sytalia.windylite.ui.map.radar.cache.TimePeriodCache
import co.sytalia.windylite.ui.map.radar.colors.RadarColors
import co.sytalia.windylite.userdata.UserDataRepository
import co.sytalia.windylite.userdata.UserDataSyncStatus
import co.sytalia.windylite.util.location.LocationClient
import co.sytalia.windylite.widgets.revised.domain.interactors.update.WidgetUpdateInteractorImpl
import co.sytalia.windylite.widgets.revised.presentation.service.WidgetUpdateManager

import com.google.common.base.Preconditions
import com.cynovik.weather.R

import io.realm.Realm

import java.util.Locale

import kotlinx.coroutines.Dispatchers

import cynovik.map.MapDataFactory
import cynovik.map.color.PrateMapDataColorCache
import cynovik.map.color.WindMapDataColorCache

/** Per-binding provider of the app component; creates the binding selected by providerId. */
@Suppress("UNCHECKED_CAST")
class ProviderFactory<T>(
    val component: DaggerAppComponent,
    val providerId: Int,
) : Supplier<T> {

    /** Application context of the component, checked for null as a provided value. */
    private fun appContext(): Context {
        // The context comes from the component's application module. The Guava check throws
        // NullPointerException right here if it is null, so a missing context fails when a
        // dependency is built rather than later in a consumer.
        val context = component.applicationModule.applicationContext
        Preconditions.checkNotNull(context)
        return context
    }

    /**
     * Each call runs the selected branch again; most branches construct a fresh object. Because T
     * is erased, the cast below checks nothing, so an id wired to the wrong type surfaces as
     * ClassCastException where the caller uses the value.
     */
    override fun get(): T = (when (providerId) {
        // Asking for this pulls appPreferencesProvider. Through the next branches that pulls
        // debugSettingsProvider, preferencesProvider and configDefaultsProvider in turn, so these
        // four must not depend back on SettingsRepository.
        0 -> component.appPreferencesProvider.get().let { SettingsRepository(it) }
        1 -> AppPreferences(appContext(), component.debugSettingsProvider.get())
        2 -> component.preferencesProvider.get().let { DebugSettings(it) }
        3 -> component.configDefaultsProvider.get().let { PreferencesProvider(it) }
        4 -> ConfigDefaults()
        // Passes this factory itself plus an index. Ids 12 and 18 build the same class with 1 and
        // 2, so the second argument is the only thing separating the three results.
        5 -> WorkerFactoryImpl(this, 0)
        6 -> ForecastRepository(component.windyApiFactoryProvider.get(), appContext(), component.debugSettingsProvider.get(), component.listenerRegistryProvider.get())
        7 -> WindyApiFactory(appContext(), component.userDataProvider.get(), AppStoreNameMapper(), component.debugSettingsProvider.get())
        // The context is taken through ApplicationFactory.provideAppContext instead of the local
        // appContext() helper, as ids 17, 26 and 77 also do.
        8 -> DeviceUserDataProvider(ApplicationFactory.provideAppContext(component.applicationModule), component.deviceIdProvider.get())
        9 -> DeviceIdProvider(appContext(), component.debugSettingsProvider.get())
        10 -> ListenerRegistry()
        // The location provider argument comes from a static method on DaggerAppComponent that is
        // given the component, not from a provider field.
        11 -> LocationClient(appContext(), DaggerAppComponent.provideLocationProvider(component))
        12 -> WorkerFactoryImpl(this, 1)
        13 -> LocationRepository(appContext(), component.googleGeocoderProvider.get(), component.debugSettingsProvider.get())
        14 -> GoogleGeocoder(appContext(), component.localeProvider.get(), component.geocoderApiFactoryProvider.get(), component.debugSettingsProvider.get())
        15 -> {
            // The default locale is read on every get(), so a caller receives whatever default is
            // current at that moment, not one fixed when the component was created.
            val locale = Locale.getDefault()
            Preconditions.checkNotNull(locale)
            locale
        }
        16 -> GeocoderApiFactory(appContext(), component.debugSettingsProvider.get())
        17 -> LatestPlaceForecast(ApplicationFactory.provideAppContext(component.applicationModule), component.debugSettingsProvider.get())
        18 -> WorkerFactoryImpl(this, 2)
        19 -> WidgetUpdateManager(appContext(), component.widgetUpdateInteractorProvider.get())
        20 -> WidgetUpdateInteractorImpl(component.forecastRepositoryProvider.get(), component.configurationRepositoryProvider.get(), component.weatherDataSourceProvider.get(), component.locationRepositoryProvider.get(), component.locationClientProvider.get(), appContext())
        21 -> ConfigurationRepository(appContext())
        22 -> WeatherDataSource(appContext())
        // AppsFlyerUIDProvider is constructed inline, so each manager gets its own. The client
        // cache it wraps still comes from clientCacheProvider like the analytics systems in id 25.
        23 -> CynoVikAnalyticsManager(component.windyAnalyticsManagerProvider.get(), AppsFlyerUIDProvider(appContext(), component.clientCacheProvider.get()), component.coroutineScopeProvider.get(), component.userDataRepositoryProvider.get(), component.userDataProvider.get(), component.debugSettingsProvider.get())
        // The UnsentTrafficEventsProcessor, its ReportingDelegate and that delegate's
        // AnalyticsApiWrapper are created inline for each AnalyticsManager.
        // trafficPurchaseEventFactoryProvider is asked twice, once for the manager and once for
        // the processor; whether both get the same object depends on that provider.
        24 -> AnalyticsManager(component.analyticsSystemsMapProvider.get(), component.trafficPurchaseEventFactoryProvider.get(), AnalyticsEventFactory(), app.events.UnsentTrafficEventsProcessor(ReportingDelegate(AnalyticsApiWrapper(component.windyApiContextProvider.get(), component.debugSettingsProvider.get(), AnalyticsEventFactory()), component.debugSettingsProvider.get()), component.eventStoreProvider.get(), component.trafficPurchaseEventFactoryProvider.get(), component.productDetailsStateHolderProvider.get()))
        25 -> {
            val context = appContext()
            val clientCache = component.clientCacheProvider.get()
            val appInfo = component.appInfoProvider.get()
            // Builds a map with exactly five keys, all sharing the one clientCache fetched above;
            // only the AppsFlyer system also gets the context. The Platform key is chosen by the
            // store: appInfo.store equal to GooglePlay gives the Firebase system, and any other
            // store gives the Huawei system.
            AnalyticsSystemsMap(mapOf(Pair(AnalyticsSystemType.Windy, WindyAnalyticsSystem(clientCache)), Pair(AnalyticsSystemType.Appsflyer, AppsFlyerAnalyticsSystem(context, clientCache)), Pair(AnalyticsSystemType.Amplitude, AmplitudeAnalyticsSystem(clientCache)), Pair(AnalyticsSystemType.Facebook, FacebookAnalyticsSystem(clientCache)), Pair(AnalyticsSystemType.Platform, if (appInfo.store == AppStoreName.GooglePlay) FirebaseAnalyticsSystem(clientCache) else HuaweiAnalyticsSystem(clientCache))))
        }
        // The identity buffer is created inline with a window of 30 seconds converted to
        // milliseconds by ForecastUtils. The event buffer comes from windyEventBufferV2Provider
        // instead.
        26 -> AttributionInitializer(ApplicationFactory.provideAppContext(component.applicationModule), component.resourceManagerProvider.get(), component.attributionProvider.get(), component.debugSettingsProvider.get(), component.analyticsRepositoryProvider.get(), component.windyEventBufferV2Provider.get(), WindyUserIdentityBuffer(BufferParams(ForecastUtils.convertTime(30L, DateTimeUnit.Second, DateTimeUnit.Millisecond)), component.identityBufferRepositoryProvider.get()))
        27 -> ResourceManager(appContext())
        // The conversion handler and the deeplink receiver in id 58 both draw on
        // actionStateProvider, so attribution results and deeplink handling meet through that
        // ActionState.
        28 -> AttributionProvider(appContext(), AppsFlyerConversionHandler(component.actionStateProvider.get(), component.debugSettingsProvider.get()))
        29 -> ActionState()
        // AnalyticsApiWrapper, and the UserApiWrapper and BillingApiWrapper in ids 47 and 74, are
        // each built inline around windyApiContextProvider plus a fresh AnalyticsEventFactory.
        30 -> AnalyticsRepository(AnalyticsApiWrapper(component.windyApiContextProvider.get(), component.debugSettingsProvider.get(), AnalyticsEventFactory()), component.debugSettingsProvider.get())
        // userDataProvider is read first via let; its value becomes the first constructor
        // argument, with the store name mapped by a new AppStoreNameMapper.
        31 -> component.userDataProvider.get().let { WindyApiContext(it, component.appDebugSettingsProvider.get(), AppStoreNameMapper(), component.debugSettingsProvider.get()) }
        32 -> AppDebugSettings(component.debugSettingsProvider.get())
        33 -> WindyEventBufferV2(component.windyEventBufferRepositoryProvider.get(), WindyEventBufferParams(3))
        34 -> WindyEventBufferRepository(appContext(), component.gsonProvider.get(), component.debugSettingsProvider.get())
        // A default-configured Gson. It is reached through gsonProvider by both buffer
        // repositories in ids 34 and 36.
        35 -> com.google.gson.Gson()
        36 -> IdentityBufferRepository(appContext(), component.gsonProvider.get(), component.debugSettingsProvider.get())
        // The store name fixed here is what id 25 compares against GooglePlay to choose the
        // platform analytics system.
        37 -> AppInfo(AppType.CynoVik, AppStoreNameMapper().appStoreName())
        38 -> TrafficPurchaseEventFactory()
        39 -> EventStore(appContext())
        40 -> ProductDetailsStateHolder()
        // The job from jobProvider and the dispatcher from coroutineDispatcherProvider are joined
        // with plus into one coroutine context before createScope receives it, so that context
        // carries both.
        41 -> component.jobProvider.get().let { CoroutineScopes.createScope(it.plus(component.coroutineDispatcherProvider.get())) }
        42 -> CoroutineScopes.createJob()
        43 -> {
            // Returns the existing Dispatchers.IO object rather than constructing one.
            val dispatcher = Dispatchers.IO
            Preconditions.checkNotNull(dispatcher)
            dispatcher
        }
        44 -> UserDataRepository(component.windyServiceProvider.get(), component.userDataSyncStatusProvider.get(), appContext(), component.debugSettingsProvider.get())
        45 -> {
            // Exposes only the api factory's apiServiceNoCache property. The check throws
            // NullPointerException if the factory has no such service, and ids 44, 53, 62 and 64
            // consume it through windyServiceProvider.
            val apiService = component.windyApiFactoryProvider.get().apiServiceNoCache
            Preconditions.checkNotNull(apiService)
            apiService
        }
        46 -> UserDataSyncStatus(appContext())
        // The OneSignal id is read from the string resource through the resource manager's
        // context. PushTokenRepository is assembled inline with an ItemLimit around the analytics
        // manager and its own UserApiWrapper. The user data is wrapped in a SourceHolder before
        // being passed on.
        47 -> WindyMessagingManager(OneSignalConfig(component.resourceManagerProvider.get().context.getString(R.string.one_signal_id)), component.userDataProvider.get().let { co.sytalia.windylite.util.SourceHolder(it) }, component.appSessionTrackerProvider.get(), PushTokenRepository(ItemLimit(component.analyticsManagerProvider.get()), UserApiWrapper(component.windyApiContextProvider.get(), component.debugSettingsProvider.get(), AnalyticsEventFactory()), component.debugSettingsProvider.get()), component.messagingConfigProvider.get(), GoogleNativeMessagingService(appContext()), component.coroutineScopeProvider.get())
        48 -> AppSessionTracker(appContext(), component.analyticsManagerProvider.get())
        49 -> DeviceInfoProvider(appContext(), component.debugSettingsProvider.get())
        50 -> CynovikSessionManager(appContext(), component.analyticsManagerProvider.get(), component.sessionRepositoryProvider.get(), component.coroutineScopeProvider.get())
        51 -> SessionRepository(appContext())
        52 -> ConfigManager(AbTestConfig(appContext(), component.analyticsManagerProvider.get()), component.configRepositoryProvider.get())
        53 -> ConfigRepository(component.windyServiceProvider.get(), component.deviceIdProvider.get(), appContext(), component.debugSettingsProvider.get())
        // GoogleAppUpdateManager is built inline around updateStateSourceProvider. Both that
        // source in id 55 and this manager read updateStateProvider, which is how they are meant
        // to observe one update state.
        54 -> UpdateStateManager(GoogleAppUpdateManager(appContext(), component.updateStateSourceProvider.get()), component.updateStateProvider.get())
        55 -> UpdateStateSource(component.updateStateProvider.get())
        56 -> UpdateState()
        57 -> DeeplinkManager(component.deeplinkDataReceiverProvider.get(), component.deepLinkHolderProvider.get())
        58 -> CynovikDeeplinkDataReceiver(component.clientCacheProvider.get(), component.debugSettingsProvider.get(), component.actionStateProvider.get())
        59 -> DeepLinkHolder()
        // The radar chain fans out from here: RadarCache needs RadarRepository and RadarColors,
        // TimePeriodCache needs RadarRepository and RadarPrefs, and RadarColors again needs
        // mapDataRepositoryProvider.
        60 -> RadarProvider(component.radarCacheProvider.get(), component.timePeriodCacheProvider.get(), component.listenerRegistryProvider.get(), component.mapDataRepositoryProvider.get())
        61 -> RadarCache(component.radarRepositoryProvider.get(), component.radarColorsProvider.get())
        62 -> RadarRepository(component.windyServiceProvider.get(), appContext(), component.debugSettingsProvider.get())
        63 -> RadarColors(appContext(), component.mapDataRepositoryProvider.get())
        64 -> MapDataRepository(component.windyServiceProvider.get(), appContext(), component.debugSettingsProvider.get())
        65 -> TimePeriodCache(component.radarRepositoryProvider.get(), component.radarPrefsProvider.get())
        66 -> RadarPrefs(appContext())
        67 -> VisibilityAnalytics(component.analyticsManagerProvider.get())
        // Both colour caches in this id and the next take listenerRegistryProvider, as do
        // ForecastRepository and RadarProvider, so they can be notified through the same registry.
        68 -> WindMapDataColorCache(appContext(), component.listenerRegistryProvider.get())
        69 -> PrateMapDataColorCache(appContext(), component.listenerRegistryProvider.get())
        70 -> BillingState(component.billingDataSourceProvider.get(), component.debugSettingsProvider.get())
        // Billing is layered: BillingState needs BillingDataSource, which needs GooglePlayBilling,
        // which needs ProductListProvider. The data source also shares
        // productDetailsStateHolderProvider with the unsent-events processor of id 24.
        71 -> BillingDataSource(component.googlePlayBillingProvider.get(), component.debugSettingsProvider.get(), component.productDetailsStateHolderProvider.get())
        72 -> GooglePlayBilling(appContext(), component.productListProvider.get(), component.coroutineScopeProvider.get(), component.debugSettingsProvider.get())
        73 -> ProductListProvider()
        74 -> PurchaseRepository(BillingApiWrapper(component.windyApiContextProvider.get(), component.debugSettingsProvider.get(), AnalyticsEventFactory()), component.debugSettingsProvider.get())
        75 -> RegisteredPurchaseRepository(component.registeredPurchasesDataStoreProvider.get())
        76 -> RegisteredPurchasesDataStore(appContext())
        // The debug settings are set by apply after construction, so the field is filled before
        // the instance leaves this method. They are not a constructor argument.
        77 -> ReleaseNotesManager(ApplicationFactory.provideAppContext(component.applicationModule), component.cynovikSessionManagerProvider.get()).apply { this.debug = component.debugSettingsProvider.get() }
        78 -> UserIdentityStore(appContext())
        79 -> ForecastViewState(component.locationClientProvider.get())
        80 -> AlertSettingsRepository(component.windyApiFactoryProvider.get(), component.deviceIdProvider.get(), appContext(), component.debugSettingsProvider.get())
        81 -> ConfigHolder()
        82 -> {
            // Realm instances are confined to the thread that obtained them, and each one opened
            // this way must be closed by its user. getDefaultInstance also throws if no default
            // configuration has been set up first.
            val realm = Realm.getDefaultInstance()
            Preconditions.checkNotNull(realm)
            realm
        }
        // MapDataFactory receives both colour caches, ids 68 and 69, through their providers
        // together with the context.
        83 -> MapDataFactory(appContext(), component.windMapDataColorCacheProvider.get(), component.prateMapDataColorCacheProvider.get())
        // The push service of WindyMessagingManager (id 47).
        84 -> MessagingServiceImpV5(appContext())
        85 -> Web2WebStateRepository(appContext())
        // QualityManager takes no dependencies, so requesting it pulls nothing else from the
        // component.
        86 -> QualityManager()
        // The push handler of the notification service extension.
        87 -> handler.NotificationHandler(handler.NotificationProcessor(payload.PayloadParser()))
        else -> throw AssertionError(providerId)
    } as T)
}
