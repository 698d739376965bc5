/*
 * Base class for the map activity that connects it to a dependency component. The constructor
 * registers an InjectOnContextAvailableListener for this activity, and inject builds the component
 * through generatedComponent. generatedComponent creates a single b_2 under componentManagerLock
 * and reuses it afterwards. onCreate reuses that same b_2 to get componentManager and may store
 * the view-model creation extras in its field a; onDestroy clears that field again.
 * getDefaultViewModelProviderFactory passes the superclass factory through EntryPointResolver.
 */
package co.sytalia.windylite.ui.search.map;

import android.os.Bundle;

import app.ui.hilt.InjectOnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import co.sytalia.windylite.BaseActivity;

import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.i_2;

import viewmodelsupport.EntryPointResolver;

import componentsupport.GeneratedComponentHolder;

public abstract class Hilt_MapActivity extends BaseActivity implements GeneratedComponentHolder {

    /**
     * Assigned at most once per activity, under componentManagerLock. It is volatile so that a
     * thread which reads it as non-null also sees the fully built object.
     */
    public volatile b_2 generatedComponentManager;

    public final Object componentManagerLock = new Object();

    public i_2 componentManager;

    public boolean injected = false;

    public Hilt_MapActivity() {
        addOnContextAvailableListener(new InjectOnContextAvailableListener(this, 8));
    }

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking. The unlocked read skips the lock once the manager
        // exists. The second check inside the lock stops two threads that both saw null from
        // creating two managers.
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
        // Setup happens only when the Application is itself a GeneratedComponentHolder. Otherwise
        // componentManager stays null, which is why onDestroy checks it.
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
    public void onDestroy(){
        super.onDestroy();
        // componentManager is still null here when onCreate skipped setup because the Application
        // is not a GeneratedComponentHolder.
        if(componentManager != null){
            componentManager.a = null;
        }
    }

    /**
     * Runs once, when the context becomes available. The activity has no injected fields; building
     * its component here readies its view-model factory.
     */
    public void inject() {
        // The flag is set before generatedComponent runs, so a nested call made during that build
        // returns at once.
        if (!injected) {
            injected = true;
            generatedComponent();
        }
    }
}
