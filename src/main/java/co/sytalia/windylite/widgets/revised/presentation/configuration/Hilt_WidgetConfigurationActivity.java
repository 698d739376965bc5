/*
 * Base class for the widget configuration activity, built on LocationActivity, that connects it to
 * a dependency component. The constructor registers an InjectOnContextAvailableListener for this
 * activity. inject takes the component from generatedComponent and fills the location client, the
 * location-state logger and the analytics manager. generatedComponent creates one b_2 under
 * componentManagerLock, and onCreate reuses it to get componentManager and possibly store the
 * view-model creation extras in its field a. onDestroy clears that field again. The view-model
 * factory is the superclass default passed through EntryPointResolver.
 */
package co.sytalia.windylite.widgets.revised.presentation.configuration;

import android.os.Bundle;

import app.ui.hilt.InjectOnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import co.sytalia.windylite.ActivityCImpl;
import co.sytalia.windylite.DaggerAppComponent;
import co.sytalia.windylite.analytics.AnalyticsManager;
import co.sytalia.windylite.permissions.LocationActivity;
import co.sytalia.windylite.util.location.LocationClient;

import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.i_2;

import viewmodelsupport.EntryPointResolver;

import componentsupport.GeneratedComponentHolder;

public abstract class Hilt_WidgetConfigurationActivity extends LocationActivity implements GeneratedComponentHolder {

    /**
     * Created at most once, under componentManagerLock. It is volatile so that threads skipping
     * the lock still see a fully built object.
     */
    public volatile b_2 generatedComponentManager;

    public final Object componentManagerLock = new Object();

    public i_2 componentManager;

    public boolean injected = false;

    public Hilt_WidgetConfigurationActivity() {
        addOnContextAvailableListener(new InjectOnContextAvailableListener(this, 12));
    }

    @Override
    public final Object generatedComponent() {
        // The outer test skips locking once the manager exists. The inner test stops two threads
        // that both read null from each creating one.
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new b_2(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return EntryPointResolver.resolve(this,
                super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set first, so a reentrant call made while the component is being built
        // returns immediately.
        if (!injected) {
            injected = true;
            // Both casts must hold: the object from generatedComponent has to implement
            // WidgetConfigurationComponent and be an ActivityCImpl, or a ClassCastException is
            // thrown.
            WidgetConfigurationComponent component = ((WidgetConfigurationComponent) generatedComponent());
            WidgetConfigurationActivity widgetConfigurationActivity =
                    (WidgetConfigurationActivity) this;
            ActivityCImpl activity =
                    (ActivityCImpl) component;

            // locationClient and analyticsManager come from singletonCImpl providers.
            // locationStateLogger instead comes from the ActivityCImpl itself, through
            // getPermissionManager.
            DaggerAppComponent singletonCImpl = activity.singletonCImpl;

            widgetConfigurationActivity.locationClient =
                    ((LocationClient) singletonCImpl.locationClientProvider.get());
            widgetConfigurationActivity.locationStateLogger =
                    activity.getPermissionManager();
            widgetConfigurationActivity.analyticsManager =
                    ((AnalyticsManager) singletonCImpl.analyticsManagerProvider.get());

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped entirely unless the Application is a GeneratedComponentHolder, in which case
        // componentManager stays null.
        if (getApplication() instanceof GeneratedComponentHolder) {
            if (generatedComponentManager == null) {
                synchronized (componentManagerLock) {
                    if (generatedComponentManager == null) {
                        generatedComponentManager = new b_2(this);
                    }
                }
            }
            componentManager = generatedComponentManager.b();
            if (componentManager.a()) {
                componentManager.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Needed because onCreate leaves componentManager null when the Application is not a
        // GeneratedComponentHolder.
        if (componentManager != null) {
            componentManager.a = null;
        }
    }
}
