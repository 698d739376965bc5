/*
 * Base for a view-binding page fragment that injects analyticsManager into
 * NewOnboardingValuePageFragment. Attaching builds one l_2 around the host context and records the
 * detached-context flag. inject then reads the provider from the component of a lazily created
 * FragmentComponentManager. getContext and onGetLayoutInflater expose l_2 wrappers, and the
 * ViewModel factory passes through EntryPointResolver.
 */
package co.sytalia.windylite.ui.onboarding.pages.values;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.views.BaseBindingFragment;

import androidx.viewbinding.ViewBinding;

import co.sytalia.windylite.ViewModelCImpl;
import co.sytalia.windylite.analytics.AnalyticsManager;

import component.GeneratedComponentHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.l_2;

import viewmodel.EntryPointResolver;

public abstract class ValuesPageBase<T extends ViewBinding> extends BaseBindingFragment<T> implements GeneratedComponentHolder {

    public l_2 contextWrapper;

    // When set, getContext() keeps returning the wrapper even after the base context is gone.
    public boolean allowDetachedContext;

    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field: at most one manager is created even when
        // threads race, and later calls skip the lock.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // A null base context means the fragment is not attached, so callers get null here unless
        // allowDetachedContext is set.
        if (super.getContext() == null && !this.allowDetachedContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return EntryPointResolver.getViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new l_2(inflater, this));
    }

    public final void initContextWrapper() {
        // Built only once. After a re-attach the original wrapper stays, and onAttach(Activity)
        // checks it against the new activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = new l_2(super.getContext(), this);
            this.allowDetachedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // Both onAttach overloads call this, so it does its work once. The flag is set before the
        // cast, so a failure is not retried.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Requires the subclass to be NewOnboardingValuePageFragment and the component a
        // ViewModelCImpl, or the casts throw ClassCastException.
        ValuesPageComponent valuesPageComponent = (ValuesPageComponent) generatedComponent();
        ((NewOnboardingValuePageFragment) this).analyticsManager = (AnalyticsManager) ((ViewModelCImpl) valuesPageComponent).appComponent.analyticsManagerProvider.get();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        l_2 contextWrapper = this.contextWrapper;
        // Re-attaching to a different activity while a wrapper exists throws IllegalStateException
        // via Guava's checkState.
        com.google.common.base.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
