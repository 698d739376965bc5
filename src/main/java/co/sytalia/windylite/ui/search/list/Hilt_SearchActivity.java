/*
 * Activity base that wires dependency injection for the search screen. All component access passes
 * through activityComponentManager, which creates the manager once under double-checked locking.
 * onCreate stores view model creation extras in a saved-state holder when the application is a
 * ComponentHolder, and onDestroy clears them. inject() copies the analytics manager into
 * SearchActivity on its first call only.
 */
package co.sytalia.windylite.ui.search.list;

import android.os.Bundle;

import app.ui.hilt.InjectOnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import co.sytalia.windylite.ActivityCImpl;
import co.sytalia.windylite.BaseActivity;
import co.sytalia.windylite.analytics.AnalyticsManager;

import components.ComponentHolder;

import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.i_2;

import factories.EntryPointResolver;

public abstract class Hilt_SearchActivity extends BaseActivity implements ComponentHolder {
    /**
     * Volatile so that the unlocked read in activityComponentManager never sees a partly built
     * manager.
     */
    private volatile b_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private i_2 savedStateHandleHolder;

    public Hilt_SearchActivity() {
        addOnContextAvailableListener(new InjectOnContextAvailableListener(this, 7));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return EntryPointResolver.resolve(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof ComponentHolder) {
            i_2 b = activityComponentManager().b();
            this.savedStateHandleHolder = b;
            // The extras are stored only when the holder's a() returns true.
            if (b.a()) {
                this.savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        i_2 holder = this.savedStateHandleHolder;
        // Null when onCreate skipped holder setup, so there is nothing to clear.
        if (holder != null) {
            holder.a = null;
        }
    }

    /**
     * Returns the same lazily created manager as activityComponentManager, typed as
     * ComponentHolder.
     */
    public ComponentHolder componentManager() {
        return activityComponentManager();
    }

    public final b_2 activityComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The recheck under the lock makes sure racing threads create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * A public, non-final hook, so a subclass can override it to supply a different manager; it is
     * called at most once per activity.
     */
    public b_2 createComponentManager() {
        return new b_2(this);
    }

    public void inject() {
        // Later calls return here, leaving the analytics manager already in place.
        if (this.injected) {
            return;
        }
        this.injected = true;
        SearchInjectable searchInjectable = (SearchInjectable) generatedComponent();
        ((SearchActivity) this).analyticsManager = (AnalyticsManager) ((ActivityCImpl) searchInjectable).singletonCImpl.analyticsManagerProvider.get();
    }
}
