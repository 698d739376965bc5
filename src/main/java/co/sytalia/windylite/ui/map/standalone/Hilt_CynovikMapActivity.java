/*
 * Gives CynovikMapActivity its Hilt wiring. A listener registered in the constructor triggers
 * inject once a context exists. The component manager, a b_2, is created lazily under a lock.
 * onCreate stores default view-model creation extras on the object that componentManager.b()
 * returns, and onDestroy clears them.
 */
package co.sytalia.windylite.ui.map.standalone;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import co.sytalia.windylite.BaseActivity;

import common.EntryPointResolver;

import components.GeneratedComponentHolder;

import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.i_2;

public abstract class Hilt_CynovikMapActivity extends BaseActivity implements GeneratedComponentHolder {
  public volatile b_2 componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public Hilt_CynovikMapActivity() {
    // Registered in the constructor, before any context exists, so the listener is in place when
    // the context first becomes available.
    addOnContextAvailableListener(new app.ui.hilt.InjectOnContextAvailableListener(this, 4));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new b_2(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public i_2 componentManagerExtras;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs only when the application implements GeneratedComponentHolder. The same double-checked
    // creation as generatedComponent is used, because inject may already have built the manager.
    // The extras are stored only when componentManagerExtras.a() returns true.
    if (getApplication() instanceof GeneratedComponentHolder) {
      if (componentManager == null) {
        synchronized (componentLock) {
          if (componentManager == null) {
            componentManager = new b_2(this);
          }
        }
      }
      componentManagerExtras = componentManager.b();
      if (componentManagerExtras.a()) {
        componentManagerExtras.a = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The null check covers activities whose onCreate skipped the block above.
    if (componentManagerExtras != null) {
      componentManagerExtras.a = null;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return EntryPointResolver.resolveActivityFactory(this, super.getDefaultViewModelProviderFactory());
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
