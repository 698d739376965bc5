/*
 * Base activity that wires dependency injection for the BuyPro screen. The constructor registers a
 * context-available listener, and inject() reads the lazily built component to fill
 * BuyProActivity's analytics and config fields. onCreate links a saved-state holder to the view
 * model creation extras, and onDestroy clears that link. Both generatedComponent and onCreate
 * create the component manager through the same double-checked lock, so racing callers end up
 * sharing one instance.
 */
package co.sytalia.windylite.ui.pro;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import co.sytalia.windylite.BaseActivity;

import components.ComponentHolder;

import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.i_2;

import factories.EntryPointResolver;

public abstract class Hilt_BuyProActivity extends BaseActivity implements ComponentHolder {
    /**
     * Volatile because it is read outside the lock: a thread that sees it non-null also sees a
     * fully built manager.
     */
    public volatile b_2 componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set on the first inject() call so that later calls return without fetching again.
     */
    public boolean injected = false;
    public i_2 savedStateHandleHolder;

    public Hilt_BuyProActivity() {
        addOnContextAvailableListener(new app.ui.hilt.InjectOnContextAvailableListener(this, 6));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return EntryPointResolver.resolve(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating a manager.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new b_2(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the Application is not a ComponentHolder, this block is skipped and
        // savedStateHandleHolder stays null, which onDestroy tolerates.
        if (getApplication() instanceof ComponentHolder) {
            if (this.componentManager == null) {
                synchronized (this.componentManagerLock) {
                    if (this.componentManager == null) {
                        this.componentManager = new b_2(this);
                    }
                }
            }
            i_2 b = this.componentManager.b();
            this.savedStateHandleHolder = b;
            // The creation extras are stored only when the holder's a() returns true; otherwise
            // its field is left as it was.
            if (b.a()) {
                this.savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        i_2 holder = this.savedStateHandleHolder;
        if (holder != null) {
            // Dropping the reference after destroy releases the extras stored in onCreate.
            holder.a = null;
        }
    }

    /**
     * Runs once, when the context becomes available: fills the activity's fields from the app
     * component.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            // Double cast: if the component is not an ActivityCImpl, this line throws
            // ClassCastException before any field is set.
            co.sytalia.windylite.ActivityCImpl activityCImpl = (co.sytalia.windylite.ActivityCImpl) (BuyProInjectable) generatedComponent();
            co.sytalia.windylite.DaggerAppComponent singletonCImpl = activityCImpl.singletonCImpl;
            // Requires that the running object is a BuyProActivity, the subclass that owns the
            // analyticsManager and config fields.
            BuyProActivity activity = (BuyProActivity) this;
            activity.analyticsManager = singletonCImpl.analyticsManagerProvider.get();
            activity.config = singletonCImpl.configManagerProvider.get();
        }
    }
}
