/*
 * Wires MonthForecastFragment into Hilt. Either onAttach overload wraps the host context once and
 * then injects the config manager. getContext hands out that wrapper, and the layout inflater is
 * cloned over a new wrapper built from the inflater and this fragment. generatedComponent builds
 * the component manager lazily under a lock. View models come from a factory that
 * EntryPointResolver wraps around the default one.
 */
package co.sytalia.windylite.ui.month;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import co.sytalia.windylite.ViewModelCImpl;
import co.sytalia.windylite.config.ConfigManager;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.l_2;

import androidx.viewbinding.ViewBinding;

import viewmodel.EntryPointResolver;

import hilt.GeneratedComponentHolder;

import app.ui.views.BaseBindingFragment;

public abstract class MonthForecastFragmentBase<T extends ViewBinding> extends BaseBindingFragment<T> implements
        GeneratedComponentHolder {
    public l_2 contextWrapper;
    /**
     * Set once in initializeContext from isFragmentGetContextFixDisabled; when true, getContext
     * still returns the wrapper after the host context is gone.
     */
    public boolean useSafeContext;
    public volatile g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new g_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // A detached fragment with the flag false gets null. Otherwise the caller gets the
        // wrapper, which is built here if no attach has made it yet.
        if (super.getContext() == null && !useSafeContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return EntryPointResolver.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach passes because the wrapper is still null. A later attach with a wrapper
        // already present must match this activity, or checkState throws IllegalStateException.
        l_2 wrappedContext = contextWrapper;
        com.google.common.base.Preconditions.checkState(
                wrappedContext == null 
						|| g_2.b(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained."
        );
        initializeContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is made on every call, and the cloned inflater that carries it is the
        // one used for this fragment's views.
        return inflater.cloneInContext(new l_2(inflater, this));
    }

    public final void initializeContext() {
        // Only the first call builds the wrapper and reads the flag; later calls from getContext
        // or a repeat attach leave both as they are.
        if (contextWrapper == null) {
            contextWrapper = new l_2(super.getContext(), this);
            useSafeContext = dagger.hilt.android.flags.FragmentGetContextFix
                    .isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            // The component must be a ViewModelCImpl whose singletonCImpl provides the
            // ConfigManager. The injected flag keeps a repeated attach from asking the provider
            // again.
            MonthForecastFragmentEntryPoint entryPoint = (MonthForecastFragmentEntryPoint) generatedComponent();
            ((MonthForecastFragment) this).config =
                    (ConfigManager) ((ViewModelCImpl) entryPoint).singletonCImpl.configManagerProvider.get();
        }
    }
}
