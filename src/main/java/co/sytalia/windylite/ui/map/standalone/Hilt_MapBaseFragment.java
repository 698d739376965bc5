/*
 * Gives CynovikMapFragment its Hilt wiring over a view-binding base fragment. On attach it ensures
 * a context wrapper, then injects once, setting analyticsManager from the singleton component
 * reached through ViewModelCImpl. The component manager is created under a lock on first use, and
 * the injected flag and non-null contextWrapper stop repeated work on later attaches. getContext
 * and onGetLayoutInflater return l_2 instances, and view-model factories go through
 * EntryPointResolver.
 */
package co.sytalia.windylite.ui.map.standalone;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.views.BaseBindingFragment;

import androidx.viewbinding.ViewBinding;

import co.sytalia.windylite.ViewModelCImpl;
import co.sytalia.windylite.analytics.AnalyticsManager;

import common.EntryPointResolver;

import components.GeneratedComponentHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.l_2;

public abstract class Hilt_MapBaseFragment<T extends ViewBinding> extends BaseBindingFragment<T> implements GeneratedComponentHolder {

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Runs once; this must be a CynovikMapFragment and the component a ViewModelCImpl, or the casts
   * throw.
   */
  public final void injectFragment() {
    if (!injected) {
      injected = true;
      CynovikMapFragmentInjector component = (CynovikMapFragmentInjector) generatedComponent();
      ((CynovikMapFragment)(this)).analyticsManager =
          (AnalyticsManager)(
                  ((ViewModelCImpl)(component)).singletonCImpl.analyticsManagerProvider
                          .get());
    }
  }

  @Override
  public final Object generatedComponent() {
    // The volatile read skips the lock once the manager exists; the inner check keeps two racing
    // threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public boolean injected = false;
  public boolean contextWrapperInitialized = false;
  public l_2 contextWrapper;

  @Override
  public final Context getContext() {
    // Returns null only when detached and contextWrapperInitialized is still false; after
    // ensureContextWrapper sets it true, the held wrapper is returned even while detached.
    if (super.getContext() == null && !contextWrapperInitialized) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return EntryPointResolver.resolveFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @SuppressWarnings({"deprecation", "UnnecessarilyFullyQualified"})
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if the fragment re-attaches to a different activity than the
    // existing wrapper's.
    com.google.common.base.Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new l_2(super.getContext(), this);
      contextWrapperInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps a fresh l_2 built from the inflater and this fragment.
    return inflater.cloneInContext(new l_2(inflater, this));
  }
}
