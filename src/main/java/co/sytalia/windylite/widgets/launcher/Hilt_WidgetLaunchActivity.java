/*
 * Base class for the widget launch activity that connects it to a dependency component. The
 * constructor registers an InjectOnContextAvailableListener for this activity, and inject triggers
 * generatedComponent. That method lazily creates one b_2 under componentManagerLock, which
 * onCreate also uses. There it gets componentManager and may store the view-model creation extras
 * in the manager's field a. onDestroy clears that field after the superclass has run. The
 * view-model factory is the superclass default passed through EntryPointResolver.
 */
package co.sytalia.windylite.widgets.launcher;

import android.os.Bundle;

import app.ui.hilt.InjectOnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import co.sytalia.windylite.BaseActivity;

import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.i_2;

import viewmodelsupport.EntryPointResolver;

import componentsupport.GeneratedComponentHolder;

public abstract class Hilt_WidgetLaunchActivity extends BaseActivity implements GeneratedComponentHolder {

    /**
     * Set once, inside the lock. It is volatile so that a thread reading it as non-null sees a
     * fully constructed instance.
     */
    public volatile b_2 generatedComponentManager;

    public final Object componentManagerLock = new Object();

    public i_2 componentManager;

    public boolean injected = false;

    public Hilt_WidgetLaunchActivity() {
        addOnContextAvailableListener(new InjectOnContextAvailableListener(this, 10));
    }

    @Override
    public final Object generatedComponent() {
        // The outer null test avoids locking on every call. The inner test makes sure only the
        // first thread to take the lock creates the b_2.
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
        // This setup runs only when the Application implements GeneratedComponentHolder. Otherwise
        // componentManager remains null.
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
        // Guards against the case where onCreate never assigned componentManager.
        if (componentManager != null) {
            componentManager.a = null;
        }
    }

    /**
     * Runs once, when the context becomes available. The activity has no injected fields; building
     * its component here readies its view-model factory.
     */
    public void inject() {
        // The flag is set before generatedComponent is called, so a reentrant call returns without
        // building again.
        if (!injected) {
            injected = true;
            generatedComponent();
        }
    }
}
