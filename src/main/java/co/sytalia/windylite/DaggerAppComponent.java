/*
 * Builds and holds the app-wide object graph. One DaggerAppComponent answers every entry-point and
 * injector interface it implements, so callers reach bindings by casting it to the interface they
 * need. The constructor fills one Supplier field per binding, each around a ProviderFactory keyed
 * by an integer id and handed the component itself. The child component builders, the widget
 * injectors and provideLocationProvider all read those same fields, so the suppliers are the state
 * every part shares.
 */
package co.sytalia.windylite;

import android.content.Context;

import co.sytalia.windylite.location.SharedLocationManager;
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.days.DaysWidgetEntryPoint;
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.now.NowWidgetEntryPoint;
import app.util.common.CommonUtils;
import component.InjectableComponent;
import debug.DebugSettings;
import entrypoints.SingletonEntryPoint;
import inject.DoubleCheckedSupplier;
import inject.SingleCheckedSupplier;
import inject.Supplier;
import injection.ApplicationInjector;
import module.ApplicationModule;
import app.social.TimeUtils;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.days.DaysWeatherWidget;
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.days.Hilt_DaysWeatherWidget;
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.now.CustomWeatherWidget;
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.now.Hilt_CustomWeatherWidget;

/**
 * Root of the graph. Hilt's managers, the widgets and the notification extension all reach the
 * same supplier fields through whichever of these interfaces they hold.
 */
public final class DaggerAppComponent implements ApplicationInjector, AppComponent, DaysWidgetEntryPoint,
        NowWidgetEntryPoint, SingletonEntryPoint, dagger.hilt.android.internal.managers.c_2,
        dagger.hilt.android.internal.managers.j_2, InjectableComponent, entrypoint.EntryPoint,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /**
     * Points at itself, so code that reads an appComponent field, as both child components here
     * keep one, gets the root whether it holds a child or the root.
     */
    public final DaggerAppComponent appComponent = this;
    /**
     * Supplies applicationContext, which provideLocationProvider reads only when it runs; a null
     * context fails at that call, not at construction.
     */
    public final ApplicationModule applicationModule;
    public final TimeUtils activityRetainedModule;
    // Each provider is named as its readers name it; the comment of each id in ProviderFactory says
    // what it creates.
    public Supplier<defaults.ConfigDefaults> configDefaultsProvider;
    public Supplier<preferences.PreferencesProvider> preferencesProvider;
    public Supplier<debug.DebugSettings> debugSettingsProvider;
    public Supplier<prefs.AppPreferences> appPreferencesProvider;
    public Supplier<settings.SettingsRepository> settingsRepositoryProvider;
    public Supplier<app.device.DeviceIdProvider> deviceIdProvider;
    public Supplier<co.sytalia.windylite.core.DeviceUserDataProvider> userDataProvider;
    public Supplier<co.sytalia.windylite.api.WindyApiFactory> windyApiFactoryProvider;
    public Supplier<app.util.listeners.ListenerRegistry> listenerRegistryProvider;
    public Supplier<co.sytalia.windylite.repository.ForecastRepository> forecastRepositoryProvider;
    public Supplier<co.sytalia.windylite.util.location.LocationClient> locationClientProvider;
    /**
     * Three suppliers share the WorkerFactoryImpl type: this one,
     * updateLatestPlaceForecastWorkerFactory and updateWidgetWorkerFactory. Only their ids 5, 12
     * and 18 tell them apart, so swapping two ids swaps which factory each field yields without
     * any type error.
     */
    public Supplier<WorkerFactoryImpl> actualWeatherWorkerFactory;
    public Supplier<java.util.Locale> localeProvider;
    public Supplier<co.sytalia.windylite.google.geocoder.api.GeocoderApiFactory> geocoderApiFactoryProvider;
    public Supplier<co.sytalia.windylite.google.geocoder.GoogleGeocoder> googleGeocoderProvider;
    public Supplier<co.sytalia.windylite.repository.location.LocationRepository> locationRepositoryProvider;
    public Supplier<co.sytalia.windylite.forecast.latest.LatestPlaceForecast> latestPlaceForecastProvider;
    public Supplier<WorkerFactoryImpl> updateLatestPlaceForecastWorkerFactory;
    public Supplier<widgetdata.ConfigurationRepository> configurationRepositoryProvider;
    public Supplier<widgetdata.WeatherDataSource> weatherDataSourceProvider;
    public Supplier<co.sytalia.windylite.widgets.revised.domain.interactors.update.WidgetUpdateInteractorImpl> widgetUpdateInteractorProvider;
    public Supplier<co.sytalia.windylite.widgets.revised.presentation.service.WidgetUpdateManager> widgetUpdateManagerProvider;
    public Supplier<WorkerFactoryImpl> updateWidgetWorkerFactory;
    public Supplier<resources.ResourceManager> resourceManagerProvider;
    public Supplier<app.attribution.ActionState> actionStateProvider;
    public Supplier<attribution.AttributionProvider> attributionProvider;
    public Supplier<co.sytalia.windylite.core.DebugSettings> appDebugSettingsProvider;
    public Supplier<api.WindyApiContext> windyApiContextProvider;
    public Supplier<app.windy.analytics.data.AnalyticsRepository> analyticsRepositoryProvider;
    public Supplier<com.google.gson.Gson> gsonProvider;
    public Supplier<app.windy.analytics.domain.client.windy.buffer.event.WindyEventBufferRepository> windyEventBufferRepositoryProvider;
    public Supplier<app.windy.analytics.domain.client.windy.buffer.event.WindyEventBufferV2> windyEventBufferV2Provider;
    public Supplier<app.windy.analytics.domain.client.windy.buffer.identity.WindyIdentityBufferRepository> identityBufferRepositoryProvider;
    public Supplier<attribution.AppsFlyerInitializer> appsFlyerInitializerProvider;
    public Supplier<appinfo.AppInfo> appInfoProvider;
    public Supplier<app.windy.analytics.util.AnalyticsSystemsMap> analyticsSystemsMapProvider;
    public Supplier<app.billing.mapping.TrafficPurchaseEventFactory> trafficPurchaseEventFactoryProvider;
    public Supplier<app.events.EventStore> eventStoreProvider;
    public Supplier<app.windy.billing.data.repository.billing.ProductDetailsStateHolder> productDetailsStateHolderProvider;
    public Supplier<app.windy.analytics.presentation.AnalyticsManager> windyAnalyticsManagerProvider;
    public Supplier<kotlinx.coroutines.Job> jobProvider;
    public Supplier<kotlinx.coroutines.CoroutineDispatcher> coroutineDispatcherProvider;
    public Supplier<kotlinx.coroutines.CoroutineScope> coroutineScopeProvider;
    public Supplier<co.sytalia.windylite.api.WindyService> windyServiceProvider;
    public Supplier<co.sytalia.windylite.userdata.UserDataSyncStatus> userDataSyncStatusProvider;
    public Supplier<co.sytalia.windylite.userdata.UserDataRepository> userDataRepositoryProvider;
    public Supplier<co.sytalia.windylite.analytics.AnalyticsManager> analyticsManagerProvider;
    public Supplier<prefs.AppSessionTracker> appSessionTrackerProvider;
    public Supplier<deviceinfo.DeviceInfoProvider> deviceInfoProvider;
    public Supplier<app.windy.messaging.MessagingManager> messagingManagerProvider;
    public Supplier<co.sytalia.windylite.core.session.data.SessionRepository> sessionRepositoryProvider;
    public Supplier<co.sytalia.windylite.core.session.SessionManager> cynovikSessionManagerProvider;
    public Supplier<co.sytalia.windylite.repository.ConfigRepository> configRepositoryProvider;
    public Supplier<co.sytalia.windylite.config.ConfigManager> configManagerProvider;
    public Supplier<app.update.state.UpdateState> updateStateProvider;
    public Supplier<update.UpdateStateSource> updateStateSourceProvider;
    public Supplier<update.UpdateStateHolder> updateStateHolderProvider;
    public Supplier<co.sytalia.windylite.domain.deeplink.CynovikDeeplinkDataReceiver> deeplinkDataReceiverProvider;
    public Supplier<co.sytalia.windylite.domain.deeplink.DeepLinkHolder> deepLinkHolderProvider;
    public Supplier<app.windy.deeplink.DeeplinkManager> deeplinkManagerProvider;
    public Supplier<co.sytalia.windylite.repository.RadarRepository> radarRepositoryProvider;
    public Supplier<co.sytalia.windylite.repository.MapDataRepository> mapDataRepositoryProvider;
    public Supplier<co.sytalia.windylite.ui.map.radar.colors.RadarColors> radarColorsProvider;
    public Supplier<co.sytalia.windylite.ui.map.radar.cache.RadarCache> radarCacheProvider;
    public Supplier<co.sytalia.windylite.ui.map.radar.cache.RadarPrefs> radarPrefsProvider;
    public Supplier<co.sytalia.windylite.ui.map.radar.cache.TimePeriodCache> timePeriodCacheProvider;
    public Supplier<co.sytalia.windylite.ui.map.radar.RadarProvider> radarProviderProvider;
    public Supplier<visibility.VisibilityAnalytics> visibilityAnalyticsProvider;
    public Supplier<cynovik.map.color.WindMapDataColorCache> windMapDataColorCacheProvider;
    public Supplier<cynovik.map.color.PrateMapDataColorCache> prateMapDataColorCacheProvider;
    public Supplier<co.sytalia.windylite.billing.v4.ProductListProvider> productListProvider;
    public Supplier<app.windy.billing.client.google.GooglePlayBilling> googlePlayBillingProvider;
    public Supplier<app.windy.billing.data.repository.billing.BillingDataSource> billingDataSourceProvider;
    public Supplier<billing2.BillingState> billingStateProvider;
    public Supplier<app.windy.billing.data.repository.billing.PurchaseRepository> purchaseRepositoryProvider;
    public Supplier<co.sytalia.windylite.billing.v4.RegisteredPurchasesDataStore> registeredPurchasesDataStoreProvider;
    public Supplier<app.windy.billing.data.register.RegisteredPurchaseRepository> registeredPurchaseRepositoryProvider;
    public Supplier<co.sytalia.windylite.ui.forecast.whatsnew.ReleaseNotesManager> releaseNotesManagerProvider;
    public Supplier<co.sytalia.windylite.config.UserIdentityStore> userIdentityStoreProvider;
    public Supplier<co.sytalia.windylite.ui.forecast.mvvm.ForecastViewState> forecastViewStateProvider;
    public Supplier<co.sytalia.windylite.repository.alert.AlertSettingsRepository> alertSettingsRepositoryProvider;
    public Supplier<holder.ConfigHolder> configHolderProvider;
    public Supplier<io.realm.Realm> realmProvider;
    public Supplier<cynovik.map.MapDataFactory> mapDataFactoryProvider;
    // The SDK client cache is the attribution initializer (id 26) itself, so both names hold one
    // supplier.
    public Supplier<attribution.AppsFlyerInitializer> clientCacheProvider;
    public Supplier<w3.MessagingServiceImpV5> messagingConfigProvider;
    public Supplier<web2web.Web2WebStateRepository> web2WebStateRepositoryProvider;
    public Supplier<quality.QualityManager> qualityManagerProvider;
    public Supplier<handler.NotificationHandler> notificationHandlerProvider;

    /**
     * The id passed to ProviderFactory chooses the binding, not the field or the order of
     * assignment, so ids run out of field order. For example, settingsRepositoryProvider gets id 0
     * although it is set fifth, and configDefaultsProvider gets 4 although it is set first. The 88
     * assignments use ids 0 to 87, each exactly once.
     */
    public DaggerAppComponent(ApplicationModule applicationModule, TimeUtils activityRetainedModule) {
        this.applicationModule = applicationModule;
        this.activityRetainedModule = activityRetainedModule;
        // Each binding is wrapped in one of three ways: DoubleCheckedSupplier.of as here,
        // SingleCheckedSupplier.of, or CommonUtils.newProvider. When editing a line, keep its
        // wrapper, because changing it changes the supplier readers receive even if the id stays
        // the same.
        configDefaultsProvider = DoubleCheckedSupplier.of(new ProviderFactory<>(this, 4));
        preferencesProvider = CommonUtils.newProvider(this, 3);
        debugSettingsProvider = DoubleCheckedSupplier.of(new ProviderFactory<>(this, 2));
        appPreferencesProvider = DoubleCheckedSupplier.of(new ProviderFactory<>(this, 1));
        settingsRepositoryProvider = DoubleCheckedSupplier.of(new ProviderFactory<>(this, 0));
        deviceIdProvider = CommonUtils.newProvider(this, 9);
        userDataProvider = DoubleCheckedSupplier.of(new ProviderFactory<>(this, 8));
        windyApiFactoryProvider = CommonUtils.newProvider(this, 7);
        listenerRegistryProvider = CommonUtils.newProvider(this, 10);
        forecastRepositoryProvider = CommonUtils.newProvider(this, 6);
        locationClientProvider = CommonUtils.newProvider(this, 11);
        // Only the three worker factories, here and at ids 12 and 18, use
        // SingleCheckedSupplier.of.
        actualWeatherWorkerFactory = SingleCheckedSupplier.of(new ProviderFactory<>(this, 5));
        localeProvider = CommonUtils.newProvider(this, 15);
        geocoderApiFactoryProvider = CommonUtils.newProvider(this, 16);
        googleGeocoderProvider = CommonUtils.newProvider(this, 14);
        locationRepositoryProvider = CommonUtils.newProvider(this, 13);
        latestPlaceForecastProvider = CommonUtils.newProvider(this, 17);
        updateLatestPlaceForecastWorkerFactory = SingleCheckedSupplier.of(new ProviderFactory<>(this, 12));
        configurationRepositoryProvider = CommonUtils.newProvider(this, 21);
        weatherDataSourceProvider = CommonUtils.newProvider(this, 22);
        widgetUpdateInteractorProvider = CommonUtils.newProvider(this, 20);
        widgetUpdateManagerProvider = CommonUtils.newProvider(this, 19);
        updateWidgetWorkerFactory = SingleCheckedSupplier.of(new ProviderFactory<>(this, 18));
        resourceManagerProvider = CommonUtils.newProvider(this, 27);
        actionStateProvider = CommonUtils.newProvider(this, 29);
        attributionProvider = CommonUtils.newProvider(this, 28);
        appDebugSettingsProvider = CommonUtils.newProvider(this, 32);
        windyApiContextProvider = CommonUtils.newProvider(this, 31);
        analyticsRepositoryProvider = CommonUtils.newProvider(this, 30);
        gsonProvider = CommonUtils.newProvider(this, 35);
        windyEventBufferRepositoryProvider = CommonUtils.newProvider(this, 34);
        windyEventBufferV2Provider = CommonUtils.newProvider(this, 33);
        identityBufferRepositoryProvider = CommonUtils.newProvider(this, 36);
        // Must stay above the clientCacheProvider assignment, which copies this field's reference.
        appsFlyerInitializerProvider = DoubleCheckedSupplier.of(new ProviderFactory<>(this, 26));
        appInfoProvider = CommonUtils.newProvider(this, 37);
        analyticsSystemsMapProvider = CommonUtils.newProvider(this, 25);
        trafficPurchaseEventFactoryProvider = CommonUtils.newProvider(this, 38);
        eventStoreProvider = CommonUtils.newProvider(this, 39);
        productDetailsStateHolderProvider = CommonUtils.newProvider(this, 40);
        windyAnalyticsManagerProvider = CommonUtils.newProvider(this, 24);
        jobProvider = CommonUtils.newProvider(this, 42);
        coroutineDispatcherProvider = CommonUtils.newProvider(this, 43);
        coroutineScopeProvider = CommonUtils.newProvider(this, 41);
        windyServiceProvider = CommonUtils.newProvider(this, 45);
        userDataSyncStatusProvider = CommonUtils.newProvider(this, 46);
        userDataRepositoryProvider = CommonUtils.newProvider(this, 44);
        analyticsManagerProvider = CommonUtils.newProvider(this, 23);
        appSessionTrackerProvider = DoubleCheckedSupplier.of(new ProviderFactory<>(this, 48));
        deviceInfoProvider = DoubleCheckedSupplier.of(new ProviderFactory<>(this, 49));
        messagingManagerProvider = CommonUtils.newProvider(this, 47);
        sessionRepositoryProvider = CommonUtils.newProvider(this, 51);
        cynovikSessionManagerProvider = CommonUtils.newProvider(this, 50);
        configRepositoryProvider = CommonUtils.newProvider(this, 53);
        configManagerProvider = CommonUtils.newProvider(this, 52);
        updateStateProvider = CommonUtils.newProvider(this, 56);
        updateStateSourceProvider = DoubleCheckedSupplier.of(new ProviderFactory<>(this, 55));
        updateStateHolderProvider = CommonUtils.newProvider(this, 54);
        deeplinkDataReceiverProvider = DoubleCheckedSupplier.of(new ProviderFactory<>(this, 58));
        deepLinkHolderProvider = DoubleCheckedSupplier.of(new ProviderFactory<>(this, 59));
        deeplinkManagerProvider = CommonUtils.newProvider(this, 57);
        radarRepositoryProvider = CommonUtils.newProvider(this, 62);
        mapDataRepositoryProvider = CommonUtils.newProvider(this, 64);
        radarColorsProvider = CommonUtils.newProvider(this, 63);
        radarCacheProvider = CommonUtils.newProvider(this, 61);
        radarPrefsProvider = CommonUtils.newProvider(this, 66);
        timePeriodCacheProvider = CommonUtils.newProvider(this, 65);
        radarProviderProvider = CommonUtils.newProvider(this, 60);
        visibilityAnalyticsProvider = CommonUtils.newProvider(this, 67);
        windMapDataColorCacheProvider = CommonUtils.newProvider(this, 68);
        prateMapDataColorCacheProvider = CommonUtils.newProvider(this, 69);
        productListProvider = DoubleCheckedSupplier.of(new ProviderFactory<>(this, 73));
        googlePlayBillingProvider = DoubleCheckedSupplier.of(new ProviderFactory<>(this, 72));
        billingDataSourceProvider = CommonUtils.newProvider(this, 71);
        billingStateProvider = CommonUtils.newProvider(this, 70);
        purchaseRepositoryProvider = CommonUtils.newProvider(this, 74);
        registeredPurchasesDataStoreProvider = CommonUtils.newProvider(this, 76);
        registeredPurchaseRepositoryProvider = CommonUtils.newProvider(this, 75);
        releaseNotesManagerProvider = CommonUtils.newProvider(this, 77);
        userIdentityStoreProvider = CommonUtils.newProvider(this, 78);
        forecastViewStateProvider = CommonUtils.newProvider(this, 79);
        alertSettingsRepositoryProvider = CommonUtils.newProvider(this, 80);
        configHolderProvider = CommonUtils.newProvider(this, 81);
        // The bare factory for id 82, the only binding here wrapped by none of the three helpers.
        realmProvider = new ProviderFactory<>(this, 82);
        mapDataFactoryProvider = CommonUtils.newProvider(this, 83);
        // Copies the reference instead of creating a second factory, so both fields yield through
        // one supplier. Placed above the appsFlyerInitializerProvider assignment, it would copy
        // null. Reassigning either field later would not update the other.
        clientCacheProvider = appsFlyerInitializerProvider;
        messagingConfigProvider = CommonUtils.newProvider(this, 84);
        // One Web2Web state for the onboarding paywall and the promo-code manager.
        web2WebStateRepositoryProvider = DoubleCheckedSupplier.of(new ProviderFactory<>(this, 85));
        qualityManagerProvider = CommonUtils.newProvider(this, 86);
        notificationHandlerProvider = CommonUtils.newProvider(this, 87);
    }

    /** The push handler that the notification service extension reaches through entrypoint.EntryPoint. */
    @Override
    public Supplier<handler.NotificationHandler> getNotificationHandlerProvider() {
        // Returns the same field on every call; the constructor sets it from id 87 as its last
        // step.
        return notificationHandlerProvider;
    }

    /** Builds the retained component of an activity (Hilt's ActivityRetainedComponentBuilder). */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new builder on each call, holding this root, through which every retained component it
        // builds can reach the singleton suppliers.
        return new ActivityRetainedCImpl.Builder(this);
    }

    /** Builds the component of a service (Hilt's ServiceComponentBuilder). */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // As with retainedComponentBuilder, each call makes a fresh builder that holds this root.
        return new ServiceCImpl.Builder(this);
    }

    /**
     * Casts the Hilt base type down to DaysWeatherWidget, so passing any other subclass throws
     * ClassCastException. Each call fetches userDataRepository from its supplier again and writes
     * it into the widget's field.
     */
    @Override
    public void injectDaysWeatherWidget(Hilt_DaysWeatherWidget widget) {
        ((DaysWeatherWidget) widget).userDataRepository = userDataRepositoryProvider.get();
    }

    /**
     * Same steps for the now widget: cast to CustomWeatherWidget, then set userDataRepository.
     * Both widget kinds therefore draw from userDataRepositoryProvider (id 44).
     */
    @Override
    public void injectCustomWeatherWidget(Hilt_CustomWeatherWidget widget) {
        ((CustomWeatherWidget) widget).userDataRepository = userDataRepositoryProvider.get();
    }

    /** The graph binds no @DisableFragmentGetContextFix flag: Hilt then takes the fix as disabled. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        // Collections.emptySet is immutable, so a caller that tries to add to the result gets
        // UnsupportedOperationException.
        return java.util.Collections.emptySet();
    }

    /**
     * Builds a new SharedLocationManager on every call from the application context and the debug
     * settings. Nothing here caches the result, so keeping one shared instance is up to the
     * caller.
     */
    public static SharedLocationManager provideLocationProvider(DaggerAppComponent component) {
        Context context = component.applicationModule.applicationContext;
        // Guava's checkNotNull throws NullPointerException on a null context, so a missing context
        // stops the call before debugSettingsProvider.get runs.
        com.google.common.base.Preconditions.checkNotNull(context);

        // Takes the settings from the component's supplier (id 2) rather than building them, so
        // the manager gets whatever that supplier hands its other readers.
        DebugSettings debugSettings = (DebugSettings) component.debugSettingsProvider.get();

        return new SharedLocationManager(context, debugSettings);
    }
}
