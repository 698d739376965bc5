/*
 * Prepares a view-binding fragment for Hilt injection. On attach it builds a context wrapper once.
 * inject then takes the lazily created generated component and sets this fragment's analytics
 * manager and user data repository from singleton providers. getContext and onGetLayoutInflater
 * hand out the wrapped context, and the view model factory comes from EntryPointResolver.
 */
package app.ui.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.components.GeneratedComponentHolder;
import androidx.viewbinding.ViewBinding;
import app.ui.views.BaseBindingFragment;
import app.viewmodel.EntryPointResolver;

import co.sytalia.windylite.ViewModelCImpl;
import co.sytalia.windylite.DaggerAppComponent;
import co.sytalia.windylite.analytics.AnalyticsManager;
import co.sytalia.windylite.userdata.UserDataRepository;

import com.google.common.base.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.l_2;

public abstract class HiltBaseFragment<T extends ViewBinding> extends BaseBindingFragment<T> implements GeneratedComponentHolder {
    public l_2 contextWrapper;
    /**
     * Declared volatile so the double-checked creation in generatedComponent publishes a fully
     * built manager to other threads.
     */
    public volatile g_2 componentManager = null;
    public final Object componentLock = new Object();
    /**
     * Set from FragmentGetContextFix. When true, getContext returns the wrapper even while the
     * fragment has no host context.
     */
    public boolean contextCreated;
    /**
     * Guards inject, so fields are set only once even though both onAttach overloads call it.
     */
    public boolean injected = false;

    public final void initializeContext() {
        // The wrapper is built only on the first call. Later attaches reuse it, and the Activity
        // overload of onAttach checks it against the new activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = new l_2(super.getContext(), this);
            this.contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // app.components.GeneratedComponentHolder
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new g_2(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no host context and the fix flag false, this returns null, as a detached fragment
        // would.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return EntryPointResolver.getViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around an l_2 made from the original inflater and this fragment,
        // so views it inflates get that context.
        return onGetLayoutInflater.cloneInContext(new l_2(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        l_2 wrapper = this.contextWrapper;
        // An existing wrapper, passed through g_2.b, must match the activity being attached.
        // Otherwise checkState throws IllegalStateException with the message shown.
        Preconditions.checkState(wrapper == null || g_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    // Fills the fragment's dependencies from the singleton component, once.
    public final void inject() {
        // The flag is set before the lookups, so a failure partway through still leaves injection
        // marked as done.
        if (!this.injected) {
            this.injected = true;
            MainTabsFragmentInjector injector = (MainTabsFragmentInjector) generatedComponent();
            // Casting this to MainTabsFragment means any other subclass throws ClassCastException
            // here.
            MainTabsFragment fragment = (MainTabsFragment) this;
            DaggerAppComponent singletonComponent = ((ViewModelCImpl) injector).singletonCImpl;
            fragment.analyticsManager = (AnalyticsManager) singletonComponent.analyticsManagerProvider.get();
            fragment.userDataRepository = (UserDataRepository) singletonComponent.userDataRepositoryProvider.get();
        }
    }
}
