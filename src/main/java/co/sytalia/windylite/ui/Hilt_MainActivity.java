/*
 * Base for MainActivity that owns its dependency-injection component and fills its injected
 * fields. The constructor registers a context-available listener tagged 1; inject() reads the
 * component, built lazily by getComponentManager, and copies five provider instances into
 * MainActivity fields. onCreate hands the saved-state holder the default view-model creation
 * extras and onDestroy drops them.
 */
package co.sytalia.windylite.ui;

import android.os.Bundle;

import app.ui.hilt.InjectOnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.windy.deeplink.DeeplinkManager;

import co.sytalia.windylite.ActivityCImpl;
import co.sytalia.windylite.BaseActivity;
import co.sytalia.windylite.DaggerAppComponent;
import co.sytalia.windylite.analytics.AnalyticsManager;
import co.sytalia.windylite.config.ConfigManager;
import co.sytalia.windylite.system.UpdateManager;
import co.sytalia.windylite.ui.rateus.RateUsManager;

import component.GeneratedComponentHolder;

import dagger.hilt.android.internal.managers.i_2;

import viewmodel.EntryPointResolver;

public abstract class Hilt_MainActivity extends BaseActivity implements GeneratedComponentHolder {
    /**
     * Set only in onCreate and only when the Application holds a generated component; otherwise it
     * stays null, which onDestroy checks.
     */
    private i_2 savedStateHandleHolder;

    private volatile dagger.hilt.android.internal.managers.b_2 componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject() so repeated calls leave the fields as first assigned.
     */
    private boolean injected = false;

    public Hilt_MainActivity() {
        super();
        addOnContextAvailableListener(new InjectOnContextAvailableListener(this, 1));
    }

    /**
     * Same manager as getComponentManager, exposed under the GeneratedComponentHolder type.
     */
    public GeneratedComponentHolder componentManager() {
        return getComponentManager();
    }

    /**
     * getComponentManager calls this at most once per activity; overriding it changes which
     * manager supplies the component.
     */
    public dagger.hilt.android.internal.managers.b_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.b_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return EntryPointResolver.resolveFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The casts assume this is a MainActivity and the component an ActivityCImpl; any
            // other type throws ClassCastException.
            UiMarker generated = (UiMarker) generatedComponent();
            MainActivity activity = (MainActivity) this;
            ActivityCImpl activityCImpl = (ActivityCImpl) generated;
            DaggerAppComponent appComponent = activityCImpl.singletonCImpl;
            // Config, analytics and deeplink managers come from the app-wide singleton component,
            // the update and rate-us managers from the activity component.
            activity.config = (ConfigManager) appComponent.configManagerProvider.get();
            activity.analyticsManager = (AnalyticsManager) appComponent.analyticsManagerProvider.get();
            activity.updateManager = (UpdateManager) activityCImpl.updateManagerProvider.get();
            activity.rateUsManager = (RateUsManager) activityCImpl.rateUsProvider.get();
            activity.deeplinkManager = (DeeplinkManager) appComponent.deeplinkManagerProvider.get();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a generated component on the Application, the holder stays null and no extras
        // are stored.
        if (getApplication() instanceof GeneratedComponentHolder) {
            savedStateHandleHolder = getComponentManager().b();
            // Extras are stored only when the holder's a() check returns true.
            if (savedStateHandleHolder.a()) {
                savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the holder's extras here stops it keeping them past this activity.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }

    // Lazily creates the component manager with double-checked locking
    public final dagger.hilt.android.internal.managers.b_2 getComponentManager() {
        // The field is volatile, so a thread skipping the lock sees a fully built manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
