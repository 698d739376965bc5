/*
 * Gives ForecastFragment its Hilt wiring: on attach it first ensures a context wrapper, then fills
 * the fragment's fields once from a component that is created lazily. The component manager is
 * built under a lock on first use and reused afterwards. The injected flag and a non-null
 * contextWrapper make repeated attaches do no further work. getContext and onGetLayoutInflater
 * return l_2 instances in place of the plain context and inflater, and the default view-model
 * factory goes through EntryPointResolver.
 */
package co.sytalia.windylite.ui.forecast;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import co.sytalia.windylite.DaggerAppComponent;
import co.sytalia.windylite.ViewModelCImpl;
import co.sytalia.windylite.permissions.LocationFragment;

import common.EntryPointResolver;

import components.GeneratedComponentHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.l_2;

public abstract class Hilt_ForecastFragment extends LocationFragment implements GeneratedComponentHolder {

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Reads the one component both as ForecastComponent and as ViewModelCImpl; application-wide
   * objects come from its singletonCImpl, and the rest come from the component itself or its
   * activityCImpl. The flag is set before any field is filled, so the body runs at most once per
   * instance.
   */
  public final void injectFragment() {
    if (!injected) {
      injected = true;
      ForecastFragment fragment = (ForecastFragment) this;

      ForecastComponent component = (ForecastComponent) generatedComponent();
      ViewModelCImpl viewModelCImpl = (ViewModelCImpl) component;
      DaggerAppComponent singletonC = viewModelCImpl.singletonCImpl;

      fragment.locationClient = singletonC.locationClientProvider.get();
      fragment.locationStateLogger = viewModelCImpl.activityCImpl.getPermissionManager();
      fragment.widgetManager = viewModelCImpl.widgetManagerProvider.get();
      fragment.config = singletonC.configManagerProvider.get();
      singletonC.userDataRepositoryProvider.get();


      fragment.analyticsManager = singletonC.analyticsManagerProvider.get();

      fragment.latestPlaceForecast = singletonC.latestPlaceForecastProvider.get();
      fragment.debug = singletonC.debugSettingsProvider.get();

      fragment.settingsHelper = viewModelCImpl.settingsHelperProvider.get();
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked creation: once the manager exists, the volatile read skips the lock; inside
    // the lock, the second check stops two threads that both saw null from each building one.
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
    // Returns null only while detached and before ensureContextWrapper has set
    // contextWrapperInitialized; once that flag is true, the held wrapper is returned even when no
    // context is attached.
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
    // Throws IllegalStateException when a wrapper already exists for a different activity, so
    // re-attaching to another activity fails at once.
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
    // Builds a new l_2 from the inflater and this fragment on every call, and clones the inflater
    // around it.
    return inflater.cloneInContext(new l_2(inflater, this));
  }
}
