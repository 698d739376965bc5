/*
 * Wires MonthForecastActivity into Hilt. The constructor registers an
 * InjectOnContextAvailableListener, and inject fills the analytics manager from the singleton
 * component. generatedComponent and onCreate share one lazily built component manager. onCreate
 * stores the default view-model creation extras in a holder taken from that manager, and onDestroy
 * clears them. View models are built by a factory that EntryPointResolver wraps around the default
 * one.
 */
package co.sytalia.windylite.ui.month;

import android.os.Bundle;

import app.ui.hilt.InjectOnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import co.sytalia.windylite.BaseActivity;

import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.i_2;

import hilt.GeneratedComponentHolder;

import viewmodel.EntryPointResolver;

public abstract class Hilt_MonthForecastActivity extends BaseActivity implements GeneratedComponentHolder {
    public i_2 extrasHolder;
    /**
     * volatile so the double-checked creation publishes a fully built manager to threads that skip
     * the lock.
     */
    public volatile b_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_MonthForecastActivity() {
        addOnContextAvailableListener(new InjectOnContextAvailableListener(this, 5));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked test skips the lock once the manager exists; the second test under
        // componentLock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new b_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return EntryPointResolver.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only when the application itself hosts the generated components
        if (getApplication() instanceof GeneratedComponentHolder) {
            if (componentManager == null) {
                synchronized (componentLock) {
                    if (componentManager == null) {
                        componentManager = new b_2(this);
                    }
                }
            }
            // The extras are written into the holder's field a only when its a() check returns
            // true; onDestroy sets that field back to null when the activity ends.
            extrasHolder = componentManager.b();
            if (extrasHolder.a()) {
                extrasHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (extrasHolder != null) {
            extrasHolder.a = null;
        }
    }

    /**
     * Runs once, when the context becomes available: fills the activity's fields from the app
     * component.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            // The component must be an ActivityCImpl; its singletonCImpl link provides the
            // app-wide analytics manager.
            co.sytalia.windylite.ActivityCImpl activityCImpl = (co.sytalia.windylite.ActivityCImpl) (MonthForecastEntryPoint) generatedComponent();
            co.sytalia.windylite.DaggerAppComponent singletonCImpl = activityCImpl.singletonCImpl;
            MonthForecastActivity activity = (MonthForecastActivity) this;
            activity.analyticsManager = singletonCImpl.analyticsManagerProvider.get();
        }
    }
}
