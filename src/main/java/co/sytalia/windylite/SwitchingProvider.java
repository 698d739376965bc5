/*
 * Builds one object per get() call, chosen by two numbers fixed at construction: id picks the
 * family and index picks the type within it. Activity bindings use the component as an
 * ActivityCImpl to reach its Activity. View models use it as a ViewModelComponentImpl to reach its
 * SavedStateHandle and its app component, and take everything else from singletonCImpl. Every
 * branch constructs a fresh object with new, so any sharing comes from the Supplier wrapping this
 * one, as ActivityCImpl does with Providers.memoize.
 */
package co.sytalia.windylite;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.windy.billing.data.register.RegisteredPurchaseRepository;
import app.windy.billing.data.repository.billing.PurchaseRepository;
import app.windy.billing.domain.purchase.RegisterPurchaseUseCase;
import app.windy.deeplink.DeeplinkManager;
import app.windy.messaging.MessagingManager;
import app.windy.store.utils.google.review.GoogleReviewManager;
import billing2.BillingState;
import co.sytalia.windylite.analytics.AnalyticsManager;
import co.sytalia.windylite.analytics.usecase.LogUserCountryUseCase;
import co.sytalia.windylite.config.ConfigManager;
import co.sytalia.windylite.config.UserIdentityStore;
import co.sytalia.windylite.core.session.SessionManager;
import co.sytalia.windylite.domain.deeplink.DeeplinkDependencies;
import co.sytalia.windylite.domain.web2web.Web2WebManager;
import co.sytalia.windylite.location.SharedLocationManager;
import co.sytalia.windylite.repository.ForecastRepository;
import co.sytalia.windylite.repository.MapDataRepository;
import co.sytalia.windylite.repository.alert.AlertSettingsRepository;
import co.sytalia.windylite.repository.location.LocationRepository;
import co.sytalia.windylite.system.UpdateManager;
import co.sytalia.windylite.ui.MainViewModel;
import co.sytalia.windylite.ui.forecast.mvvm.ForecastViewModel;
import co.sytalia.windylite.ui.forecast.mvvm.ForecastViewState;
import co.sytalia.windylite.ui.forecast.whatsnew.ReleaseNotesManager;
import co.sytalia.windylite.ui.forecast.whatsnew.WhatsNewViewModel;
import co.sytalia.windylite.ui.informer.viewmodel.BottomInformerViewModel;
import co.sytalia.windylite.ui.map.radar.RadarProvider;
import co.sytalia.windylite.ui.map.standalone.CynovikMapViewModel;
import co.sytalia.windylite.ui.map.standalone.markers.MarkerLoader;
import co.sytalia.windylite.ui.month.MonthForecastViewModel;
import co.sytalia.windylite.ui.onboarding.OnboardingViewModel;
import co.sytalia.windylite.ui.onboarding.pages.pro.OnboardingBuyProViewModel;
import co.sytalia.windylite.ui.pro.BuyProViewModel;
import co.sytalia.windylite.ui.rateus.RateUsManager;
import co.sytalia.windylite.ui.search.list.SearchViewModel;
import co.sytalia.windylite.ui.search.map.MapViewModel;
import co.sytalia.windylite.userdata.UserDataRepository;
import co.sytalia.windylite.util.location.LocationClient;
import co.sytalia.windylite.widgets.launcher.WidgetLaunchViewModel;
import co.sytalia.windylite.widgets.revised.presentation.configuration.WidgetConfigurationViewModel;
import co.sytalia.windylite.widgets.revised.presentation.service.WidgetUpdateManager;
import component.GeneratedComponent;
import debug.DebugSettings;
import holder.DependencyHolder;
import insets.OnboardingInsetsController;
import io.realm.Realm;
import kotlinx.coroutines.CoroutineScope;
import cynovik.map.MapDataFactory;
import provision.Supplier;
import update.UpdateStateHolder;
import web2web.Web2WebStateRepository;
import work.ApplicationProvider;

/**
 * Callers receive a plain Object and cast it to the type they asked for.
 */
public final class SwitchingProvider implements Supplier {
    public final int id;
    public final DaggerAppComponent singletonCImpl;
    /**
     * Declared as GeneratedComponent because the same field serves both families. Each branch
     * casts it to the concrete type it needs, and branches that read nothing from it accept any
     * value, even null.
     */
    public final GeneratedComponent activityCImpl;
    /**
     * Position within the family: 0 to 2 when id is 0, and 0 to 12 otherwise. Any other value ends
     * in AssertionError.
     */
    public final int index;

    /**
     * The argument order puts index before id. So new SwitchingProvider(app, activity, 2, 0) means
     * index 2 in family 0, which builds an OnboardingInsetsController.
     */
    public SwitchingProvider(DaggerAppComponent singletonCImpl, GeneratedComponent activityCImpl,
                             int index, int id) {
        this.id = id;
        this.singletonCImpl = singletonCImpl;
        this.activityCImpl = activityCImpl;
        this.index = index;
    }

    @Override
    public final Object get() {
        int id = this.id;
        DaggerAppComponent singletonCImpl = this.singletonCImpl;
        int index = this.index;
        GeneratedComponent activityCImpl = this.activityCImpl;
        // id 0 selects activity-scoped bindings, any other id selects view models
        switch (id) {
            case 0:
                {
                    Object instance;
                    // The nested tests map index 0 to UpdateManager, 1 to RateUsManager and 2 to
                    // OnboardingInsetsController, matching the order of ActivityCImpl's three
                    // suppliers. Index 3 falls through to the AssertionError.
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                // Thrown for an index this family does not know, carrying that
                                // index, for example AssertionError(3).
                                throw new AssertionError(index);
                            }
                            // Index 2 takes no dependencies, so the component is never read and
                            // could be of any type.
                            instance = new OnboardingInsetsController();
                        } else {
                            // Index 1 needs an ActivityCImpl. The manager takes its Activity,
                            // while the review manager gets the application context, which is
                            // checked for null first.
                            ActivityCImpl activityComponent = (ActivityCImpl) activityCImpl;
                            Activity activity = activityComponent.activity;
                            Context context = activityComponent.singletonCImpl.applicationModule.application;
                            com.google.common.base.Preconditions.checkNotNull(context);
                            GoogleReviewManager googleReviewManager = new GoogleReviewManager(context);
                            // The review manager reaches RateUsManager only through a
                            // DependencyHolder built here on each call.
                            DependencyHolder reviewHolder = new DependencyHolder(googleReviewManager);
                            instance = new RateUsManager(activity, reviewHolder);
                        }
                    } else {
                        // Index 0 also needs an ActivityCImpl, and the cast throws
                        // ClassCastException for any other component.
                        Activity activity = ((ActivityCImpl) activityCImpl).activity;
                        UpdateStateHolder updateStateHolder =
                                (UpdateStateHolder) singletonCImpl.updateStateHolderProvider.get();
                        // Pairs the Activity with the update state holder taken from
                        // singletonCImpl.
                        instance = new UpdateManager(activity, updateStateHolder);
                    }
                    return instance;
                }
            default:
                {
                    // The cases follow the key order of ActivityCImpl.getViewModelMap, from 0 for
                    // BottomInformerViewModel to 12 for WidgetLaunchViewModel.
                    ViewModel viewModel;
                    switch (index) {
                        case 0:
                            {
                                // Cases 0, 11 and 12 take the Application through
                                // ApplicationProvider. The other cases read
                                // applicationModule.application directly and pass it through
                                // checkNotNull, which throws NullPointerException on null. Case 0
                                // reads nothing from the component.
                                Application application =
                                        ApplicationProvider.provideApplication(singletonCImpl.applicationModule);
                                AnalyticsManager analyticsManager =
                                        (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get();
                                viewModel = new BottomInformerViewModel(application, analyticsManager);
                                break;
                            }
                        case 1:
                            {
                                // Case 1 assembles the purchase use case from two repositories
                                // held by the view-model component's app component, so it needs a
                                // ViewModelComponentImpl. The other seven constructor arguments
                                // come from singletonCImpl.
                                Context context = singletonCImpl.applicationModule.application;
                                com.google.common.base.Preconditions.checkNotNull(context);
                                BillingState billingState = (BillingState) singletonCImpl.billingStateProvider.get();
                                DaggerAppComponent appComponent = ((ViewModelComponentImpl) activityCImpl).appComponent;
                                PurchaseRepository purchaseRepository =
                                        (PurchaseRepository) appComponent.purchaseRepositoryProvider.get();
                                RegisteredPurchaseRepository registeredPurchaseRepository =
                                        (RegisteredPurchaseRepository) appComponent.registeredPurchaseRepositoryProvider.get();
                                // Built with new on each get, so every BuyProViewModel holds its
                                // own use case.
                                RegisterPurchaseUseCase registerPurchaseUseCase =
                                        new RegisterPurchaseUseCase(purchaseRepository, registeredPurchaseRepository);
                                UserDataRepository userDataRepository =
                                        (UserDataRepository) singletonCImpl.userDataRepositoryProvider.get();
                                AnalyticsManager analyticsManager =
                                        (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get();
                                ConfigManager configManager = (ConfigManager) singletonCImpl.configManagerProvider.get();
                                SessionManager sessionManager = (SessionManager) singletonCImpl.cynovikSessionManagerProvider.get();
                                DebugSettings debugSettings = (DebugSettings) singletonCImpl.debugSettingsProvider.get();
                                viewModel = new BuyProViewModel(context, billingState, registerPurchaseUseCase,
                                        userDataRepository, analyticsManager, configManager, sessionManager,
                                        debugSettings);
                                break;
                            }
                        case 2:
                            {
                                // The only case that reads the SavedStateHandle. The component
                                // must be a ViewModelComponentImpl or this cast throws
                                // ClassCastException.
                                ViewModelComponentImpl viewModelComponentImpl = (ViewModelComponentImpl) activityCImpl;
                                SavedStateHandle savedStateHandle = viewModelComponentImpl.savedStateHandle;
                                UserDataRepository userDataRepository =
                                        (UserDataRepository) singletonCImpl.userDataRepositoryProvider.get();
                                ConfigManager configManager = (ConfigManager) singletonCImpl.configManagerProvider.get();
                                ReleaseNotesManager releaseNotesManager =
                                        (ReleaseNotesManager) singletonCImpl.releaseNotesManagerProvider.get();
                                RadarProvider radarProvider = (RadarProvider) singletonCImpl.radarProviderProvider.get();
                                ForecastRepository forecastRepository =
                                        (ForecastRepository) singletonCImpl.forecastRepositoryProvider.get();
                                UserIdentityStore userIdentityStore =
                                        (UserIdentityStore) singletonCImpl.userIdentityStoreProvider.get();
                                Context context = singletonCImpl.applicationModule.application;
                                com.google.common.base.Preconditions.checkNotNull(context);
                                MapDataRepository mapDataRepository =
                                        (MapDataRepository) singletonCImpl.mapDataRepositoryProvider.get();
                                LocationRepository locationRepository =
                                        (LocationRepository) singletonCImpl.locationRepositoryProvider.get();
                                AnalyticsManager analyticsManager =
                                        (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get();
                                // The user-country chain is built anew for each view model, all
                                // from appComponent rather than singletonCImpl. A
                                // SharedLocationManager comes from the static
                                // provideLocationProvider. A UserCountryProvider is built over it
                                // with the app context and debug settings. A LogUserCountryUseCase
                                // then pairs that provider with an analytics manager.
                                DaggerAppComponent appComponent = viewModelComponentImpl.appComponent;
                                SharedLocationManager sharedLocationManager =
                                        DaggerAppComponent.provideLocationProvider(appComponent);
                                Context appContext = appComponent.applicationModule.application;
                                com.google.common.base.Preconditions.checkNotNull(appContext);
                                DebugSettings countryDebugSettings = (DebugSettings) appComponent.debugSettingsProvider.get();
                                UserCountryProvider userCountryProvider =
                                        new UserCountryProvider(sharedLocationManager, appContext, countryDebugSettings);
                                AnalyticsManager countryAnalyticsManager =
                                        (AnalyticsManager) appComponent.analyticsManagerProvider.get();
                                LogUserCountryUseCase logUserCountryUseCase =
                                        new LogUserCountryUseCase(userCountryProvider, countryAnalyticsManager);
                                ForecastViewState forecastViewState =
                                        (ForecastViewState) singletonCImpl.forecastViewStateProvider.get();
                                DebugSettings debugSettings = (DebugSettings) singletonCImpl.debugSettingsProvider.get();
                                // Fourteen arguments in constructor order. Ten come straight from
                                // singletonCImpl, and the others are the handle, the use case
                                // built above, the context and the view state.
                                viewModel = new ForecastViewModel(savedStateHandle, userDataRepository, configManager,
                                        releaseNotesManager, radarProvider, forecastRepository, userIdentityStore,
                                        context, mapDataRepository, locationRepository, analyticsManager,
                                        logUserCountryUseCase, forecastViewState, debugSettings);
                                break;
                            }
                        case 3:
                            {
                                Context context = singletonCImpl.applicationModule.application;
                                com.google.common.base.Preconditions.checkNotNull(context);
                                ConfigManager configManager = (ConfigManager) singletonCImpl.configManagerProvider.get();
                                UserDataRepository userDataRepository =
                                        (UserDataRepository) singletonCImpl.userDataRepositoryProvider.get();
                                AlertSettingsRepository alertSettingsRepository =
                                        (AlertSettingsRepository) singletonCImpl.alertSettingsRepositoryProvider.get();
                                AnalyticsManager analyticsManager =
                                        (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get();
                                MessagingManager messagingManager =
                                        (MessagingManager) singletonCImpl.messagingManagerProvider.get();
                                // The deeplink dependencies bundle three parts taken from
                                // appComponent: its deeplink manager, a Web2WebManager assembled
                                // here from five of its providers, and its debug settings.
                                DaggerAppComponent appComponent = ((ViewModelComponentImpl) activityCImpl).appComponent;
                                DeeplinkManager deeplinkManager = (DeeplinkManager) appComponent.deeplinkManagerProvider.get();
                                SessionManager web2WebSessionManager = (SessionManager) appComponent.cynovikSessionManagerProvider.get();
                                AnalyticsManager web2WebAnalyticsManager =
                                        (AnalyticsManager) appComponent.analyticsManagerProvider.get();
                                Web2WebStateRepository web2WebStateRepository =
                                        (Web2WebStateRepository) appComponent.web2WebStateRepositoryProvider.get();
                                UserDataRepository web2WebUserDataRepository =
                                        (UserDataRepository) appComponent.userDataRepositoryProvider.get();
                                CoroutineScope coroutineScope = (CoroutineScope) appComponent.coroutineScopeProvider.get();
                                Web2WebManager web2WebManager = new Web2WebManager(web2WebSessionManager,
                                        web2WebAnalyticsManager, web2WebStateRepository, web2WebUserDataRepository,
                                        coroutineScope);
                                DebugSettings deeplinkDebugSettings = (DebugSettings) appComponent.debugSettingsProvider.get();
                                DeeplinkDependencies deeplinkDependencies =
                                        new DeeplinkDependencies(deeplinkManager, web2WebManager, deeplinkDebugSettings);
                                SessionManager sessionManager = (SessionManager) singletonCImpl.cynovikSessionManagerProvider.get();
                                DebugSettings debugSettings = (DebugSettings) singletonCImpl.debugSettingsProvider.get();
                                // Apart from the bundle, all eight remaining arguments come from
                                // singletonCImpl.
                                viewModel = new MainViewModel(context, configManager, userDataRepository,
                                        alertSettingsRepository, analyticsManager, messagingManager,
                                        deeplinkDependencies, sessionManager, debugSettings);
                                break;
                            }
                        case 4:
                            {
                                // Case 4 needs nothing from the component. Its location manager
                                // comes from provideLocationProvider applied to singletonCImpl,
                                // where case 2 applies it to appComponent.
                                LocationRepository locationRepository =
                                        (LocationRepository) singletonCImpl.locationRepositoryProvider.get();
                                LocationClient locationClient = (LocationClient) singletonCImpl.locationClientProvider.get();
                                SharedLocationManager sharedLocationManager =
                                        DaggerAppComponent.provideLocationProvider(singletonCImpl);
                                viewModel = new MapViewModel(locationRepository, locationClient,
                                        sharedLocationManager);
                                break;
                            }
                        case 5:
                            {
                                Context context = singletonCImpl.applicationModule.application;
                                com.google.common.base.Preconditions.checkNotNull(context);
                                MapDataRepository mapDataRepository =
                                        (MapDataRepository) singletonCImpl.mapDataRepositoryProvider.get();
                                ForecastRepository forecastRepository =
                                        (ForecastRepository) singletonCImpl.forecastRepositoryProvider.get();
                                RadarProvider radarProvider = (RadarProvider) singletonCImpl.radarProviderProvider.get();
                                UserDataRepository userDataRepository =
                                        (UserDataRepository) singletonCImpl.userDataRepositoryProvider.get();
                                ConfigManager configManager = (ConfigManager) singletonCImpl.configManagerProvider.get();
                                LocationRepository locationRepository =
                                        (LocationRepository) singletonCImpl.locationRepositoryProvider.get();
                                // A MarkerLoader is built for each view model from the Realm and
                                // the location client of the component's app component, so case 5
                                // also needs a ViewModelComponentImpl.
                                DaggerAppComponent appComponent = ((ViewModelComponentImpl) activityCImpl).appComponent;
                                Realm realm = (Realm) appComponent.realmProvider.get();
                                LocationClient locationClient = (LocationClient) appComponent.locationClientProvider.get();
                                MarkerLoader markerLoader = new MarkerLoader(realm, locationClient);
                                MapDataFactory mapDataFactory = (MapDataFactory) singletonCImpl.mapDataFactoryProvider.get();
                                DebugSettings debugSettings = (DebugSettings) singletonCImpl.debugSettingsProvider.get();
                                viewModel = new CynovikMapViewModel(context, mapDataRepository, forecastRepository,
                                        radarProvider, userDataRepository, configManager, locationRepository,
                                        markerLoader, mapDataFactory, debugSettings);
                                break;
                            }
                        case 6:
                            {
                                // Cases 6 to 12 use only singletonCImpl, so they work with any
                                // component value, including null.
                                Context context = singletonCImpl.applicationModule.application;
                                com.google.common.base.Preconditions.checkNotNull(context);
                                ForecastRepository forecastRepository =
                                        (ForecastRepository) singletonCImpl.forecastRepositoryProvider.get();
                                viewModel = new MonthForecastViewModel(context, forecastRepository);
                                break;
                            }
                        case 7:
                            {
                                Web2WebStateRepository web2WebStateRepository =
                                        (Web2WebStateRepository) singletonCImpl.web2WebStateRepositoryProvider.get();
                                // Only the Web2Web state repository is passed in.
                                viewModel = new OnboardingBuyProViewModel(web2WebStateRepository);
                                break;
                            }
                        case 8:
                            {
                                SessionManager sessionManager = (SessionManager) singletonCImpl.cynovikSessionManagerProvider.get();
                                // Only the session manager is passed in.
                                viewModel = new OnboardingViewModel(sessionManager);
                                break;
                            }
                        case 9:
                            {
                                LocationRepository locationRepository =
                                        (LocationRepository) singletonCImpl.locationRepositoryProvider.get();
                                ConfigManager configManager = (ConfigManager) singletonCImpl.configManagerProvider.get();
                                // Takes the location repository and config manager, nothing tied
                                // to the activity.
                                viewModel = new SearchViewModel(locationRepository, configManager);
                                break;
                            }
                        case 10:
                            {
                                Context context = singletonCImpl.applicationModule.application;
                                com.google.common.base.Preconditions.checkNotNull(context);
                                ReleaseNotesManager releaseNotesManager =
                                        (ReleaseNotesManager) singletonCImpl.releaseNotesManagerProvider.get();
                                viewModel = new WhatsNewViewModel(context, releaseNotesManager);
                                break;
                            }
                        case 11:
                            {
                                Application application =
                                        ApplicationProvider.provideApplication(singletonCImpl.applicationModule);
                                WidgetUpdateManager widgetUpdateManager =
                                        (WidgetUpdateManager) singletonCImpl.widgetUpdateManagerProvider.get();
                                UserDataRepository userDataRepository =
                                        (UserDataRepository) singletonCImpl.userDataRepositoryProvider.get();
                                // Application plus the widget update manager and the user data
                                // repository.
                                viewModel = new WidgetConfigurationViewModel(application, widgetUpdateManager,
                                        userDataRepository);
                                break;
                            }
                        case 12:
                            {
                                Application application =
                                        ApplicationProvider.provideApplication(singletonCImpl.applicationModule);
                                UserDataRepository userDataRepository =
                                        (UserDataRepository) singletonCImpl.userDataRepositoryProvider.get();
                                viewModel = new WidgetLaunchViewModel(application, userDataRepository);
                                break;
                            }
                        // Indexes past 12, such as 13, throw AssertionError carrying that index.
                        default:
                            throw new AssertionError(index);
                    }
                    // Every case ends in break after assigning viewModel, so it is always set
                    // here.
                    return viewModel;
                }
        }
    }
}
