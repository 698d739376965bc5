/*
 * Base for the browser activity that wires it into dependency injection without injecting any
 * fields. The component manager is created lazily under componentManagerLock, in both
 * generatedComponent and onCreate, so whichever runs first builds it and the other reuses it. The
 * constructor registers a context-available listener tagged 2; onCreate gives the saved-state
 * holder the default view-model creation extras, and onDestroy clears them.
 */
package co.sytalia.windylite.ui.browser;

import android.os.Bundle;

import app.ui.hilt.InjectOnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import co.sytalia.windylite.BaseActivity;

import component.GeneratedComponentHolder;

import dagger.hilt.android.internal.managers.i_2;

import viewmodel.EntryPointResolver;

public abstract class Hilt_BrowserActivity extends BaseActivity implements GeneratedComponentHolder {
    /**
     * Null until onCreate finds a component-holding Application; onDestroy tolerates null.
     */
    public i_2 savedStateHandleHolder;

    public volatile dagger.hilt.android.internal.managers.b_2 componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set on the first inject() call; later calls do nothing.
     */
    public boolean injected = false;

    public Hilt_BrowserActivity() {
        super();
        addOnContextAvailableListener(new InjectOnContextAvailableListener(this, 2));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read skips the lock once the manager exists, and the second check inside
        // stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.b_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The returned factory comes from EntryPointResolver, given this activity and the
        // superclass default.
        return EntryPointResolver.resolveFactory(this,
                super.getDefaultViewModelProviderFactory());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentHolder) {
            if (componentManager == null) {
                synchronized (componentManagerLock) {
                    if (componentManager == null) {
                        componentManager = new dagger.hilt.android.internal.managers.b_2(this);
                    }
                }
            }
            // The block above guarantees componentManager is non-null here.
            savedStateHandleHolder = componentManager.b();
            if (savedStateHandleHolder.a()) {
                savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Extras are dropped only if onCreate created the holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }

    /**
     * Runs once, when the context becomes available. The activity has no injected fields; building
     * its component here readies its view-model factory.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            generatedComponent();
        }
    }
}
