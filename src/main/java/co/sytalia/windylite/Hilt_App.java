/*
 * Application base that wires the app graph into App during startup. onCreate takes the graph from
 * an ApplicationComponentManager, assembles a worker factory from three named factories, and
 * copies six singletons into App's fields. The injected flag confines this to the first onCreate
 * call.
 */
package co.sytalia.windylite;

import android.app.Application;

import com.google.common.collect.ImmutableMap;

import app.windy.messaging.MessagingManager;
import attribution.AppsFlyerInitializer;
import co.sytalia.windylite.analytics.AnalyticsManager;
import co.sytalia.windylite.core.session.SessionManager;
import component.GeneratedComponentHolder;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import limits.ItemLimit;
import app.util.listeners.ListenerRegistry;
import quality.QualityManager;
import work.MapWorkerFactory;

/**
 * Base class for App. It builds the dependency graph once and fills App's fields before the base
 * Application startup runs. The activities check the application under each name of the holder
 * interface, so it carries every name.
 */
public abstract class Hilt_App extends Application implements GeneratedComponentHolder,
        hilt.GeneratedComponentHolder, componentsupport.GeneratedComponentHolder,
        components.GeneratedComponentHolder, components.ComponentHolder {
    /**
     * Set before the fields are filled, so a repeated onCreate skips injection and only runs the
     * base startup.
     */
    public boolean injected = false;
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ItemLimit(this, 19));

    @Override
    public final Object generatedComponent() {
        // Forwards to Hilt's ApplicationComponentManager, which creates the graph on the first
        // request and returns the same one afterwards.
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            // These casts require the graph to be a DaggerAppComponent and this object to be an
            // App, otherwise they throw ClassCastException.
            AppComponent appComponent = (AppComponent) generatedComponent();
            App app = (App) this;
            DaggerAppComponent singletonCImpl = (DaggerAppComponent) appComponent;
            // Keys are full worker class names. ImmutableMap.of rejects duplicate keys with
            // IllegalArgumentException.
            ImmutableMap workerFactories = ImmutableMap.of(
                    "co.sytalia.windylite.ui.weather.ActualWeatherWorker",
                    singletonCImpl.actualWeatherWorkerFactory,
                    "co.sytalia.windylite.forecast.latest.UpdateLatestPlaceForecastWorker",
                    singletonCImpl.updateLatestPlaceForecastWorkerFactory,
                    "co.sytalia.windylite.widgets.revised.presentation.service.UpdateWidgetWorker",
                    singletonCImpl.updateWidgetWorkerFactory);
            // MapWorkerFactory receives the name-to-factory map and is stored on App, before any
            // of the singleton fields below.
            app.workerFactory = new MapWorkerFactory(workerFactories);
            app.analyticsManager = (AnalyticsManager) singletonCImpl.analyticsManagerProvider.get();
            app.onLowMemoryController = (ListenerRegistry) singletonCImpl.listenerRegistryProvider.get();
            app.notificationsManager = (MessagingManager) singletonCImpl.messagingManagerProvider.get();
            app.qualityManager = (QualityManager) singletonCImpl.qualityManagerProvider.get();
            app.sessionManager = (SessionManager) singletonCImpl.cynovikSessionManagerProvider.get();
            app.appsFlyerInitializer = (AppsFlyerInitializer) singletonCImpl.appsFlyerInitializerProvider.get();
        }
        super.onCreate();
    }
}
