/*
 * Gives BottomInformerFragment its Hilt wiring: on attach it ensures a context wrapper, then runs
 * a one-time injection step that builds the component lazily and checks its type. The component
 * manager is created under a lock on first use. getContext and onGetLayoutInflater return l_2
 * instances, and view-model factories go through EntryPointResolver.
 */
package co.sytalia.windylite.ui.informer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import common.EntryPointResolver;

import components.GeneratedComponentHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.l_2;

import informers.BaseInformerFragment;

public abstract class Hilt_BottomInformerFragment extends BaseInformerFragment implements GeneratedComponentHolder {

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Sets no fields; the casts throw ClassCastException if this is not a BottomInformerFragment or
   * the component lacks BottomInformerFragmentInjector.
   */
  private void injectFragment() {
    if (!injected) {
      injected = true;
      BottomInformerFragment fragment = (BottomInformerFragment) this;
      BottomInformerFragmentInjector component = (BottomInformerFragmentInjector) generatedComponent();
    }
  }

  @Override
  public final Object generatedComponent() {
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
    // Null only while detached and before contextWrapperInitialized has been set; once it is true,
    // the held wrapper is returned.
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
    // Throws IllegalStateException when an earlier wrapper belongs to a different activity.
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
    // A new l_2 is built from the inflater and this fragment on every call.
    return inflater.cloneInContext(new l_2(inflater, this));
  }
}
