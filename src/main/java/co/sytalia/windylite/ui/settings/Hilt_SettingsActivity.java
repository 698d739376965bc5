/*
 * Base class for the settings activity that connects it to a dependency component and fills its
 * config field. The constructor registers an InjectOnContextAvailableListener for this activity.
 * generatedComponent creates one b_2 under componentManagerLock, and inject and onCreate both go
 * through that same instance. onCreate gets componentManager from it and may store the view-model
 * creation extras in its field a. onDestroy clears that field. The default view-model factory is
 * the superclass factory passed through EntryPointResolver.
 */
package co.sytalia.windylite.ui.settings;

import android.os.Bundle;

import app.ui.hilt.InjectOnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import co.sytalia.windylite.BaseActivity;

import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.i_2;

import viewmodelsupport.EntryPointResolver;

import componentsupport.GeneratedComponentHolder;

public abstract class Hilt_SettingsActivity extends BaseActivity implements GeneratedComponentHolder {

    /**
     * Written at most once, under componentManagerLock. It is volatile so that a non-null read
     * also shows the finished object to other threads.
     */
    public volatile b_2 generatedComponentManager;

    public final Object componentManagerLock = new Object();

    public i_2 componentManager;

    public boolean injected = false;

    public Hilt_SettingsActivity() {
        addOnContextAvailableListener(new InjectOnContextAvailableListener(this, 9));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids taking the lock after the first build. The locked re-check
        // keeps two racing threads from each creating a b_2.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a GeneratedComponentHolder Application this whole step is skipped and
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
        // This check matters because componentManager is never assigned when onCreate skipped its
        // setup.
        if (componentManager != null) {
            componentManager.a = null;
        }
    }

    /**
     * Runs once, when the context becomes available: fills the activity's config from the app
     * component.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            // The component must be a co.sytalia.windylite.ActivityCImpl and this must be a
            // SettingsActivity, or a ClassCastException is thrown. The config value comes from the
            // configManagerProvider of its singletonCImpl.
            co.sytalia.windylite.ActivityCImpl activityCImpl = (co.sytalia.windylite.ActivityCImpl) generatedComponent();
            ((SettingsActivity) this).config = activityCImpl.singletonCImpl.configManagerProvider.get();
        }
    }
}
