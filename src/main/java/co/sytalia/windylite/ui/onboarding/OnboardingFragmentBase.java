/*
 * Prepares OnboardingFragment under Hilt. When attached, it wraps the host context once. It then
 * injects the config manager, user data repository and analytics manager from the singleton
 * component, and an insets controller from the activity component. getContext returns that
 * wrapper, and the layout inflater is cloned over a further wrapper tied to this fragment.
 * generatedComponent builds the component manager lazily under a lock. View models use a factory
 * that EntryPointResolver wraps around the default.
 */
package co.sytalia.windylite.ui.onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import co.sytalia.windylite.ViewModelCImpl;
import co.sytalia.windylite.analytics.AnalyticsManager;
import co.sytalia.windylite.config.ConfigManager;
import co.sytalia.windylite.userdata.UserDataRepository;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.l_2;

import androidx.viewbinding.ViewBinding;

import insets.OnboardingInsetsController;

import viewmodel.EntryPointResolver;

import hilt.GeneratedComponentHolder;

import app.ui.views.BaseBindingFragment;

public abstract class OnboardingFragmentBase<T extends ViewBinding> extends BaseBindingFragment<T> implements GeneratedComponentHolder {
    public l_2 contextWrapper;
    public boolean useSafeContext;
    /**
     * volatile works with the two null checks in generatedComponent, so a thread that skips the
     * lock still sees a fully built manager.
     */
    public volatile g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Only the first caller to reach the locked test creates the manager; every later caller
        // returns from the existing one.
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
        // Cases: with a host context, the wrapper is returned. With no host context and
        // useSafeContext false, null is returned. With no host context and useSafeContext true,
        // the wrapper is returned, created here if needed.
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
        l_2 wrappedContext = contextWrapper;
        // If a wrapper already exists and does not match this activity, IllegalStateException is
        // thrown; the Context overload below makes no such check.
        com.google.common.base.Preconditions.checkState(wrappedContext == null || g_2.b(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Initializes the wrapper before inject, so the wrapper exists by the time the fields are
        // filled.
        initializeContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater together with this fragment in a new context and returns a
        // clone bound to it.
        return inflater.cloneInContext(new l_2(inflater, this));
    }

    public final void initializeContext() {
        // useSafeContext is read only when the wrapper is first made, so it never changes for the
        // rest of the fragment's life.
        if (contextWrapper == null) {
            contextWrapper = new l_2(super.getContext(), this);
            useSafeContext = dagger.hilt.android.flags.FragmentGetContextFix
                    .isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            // The singleton component, reached through the ViewModelCImpl cast, supplies the first
            // three objects; the activity-level component supplies the insets controller. Because
            // of the injected flag, each provider is asked once per fragment instance.
            OnboardingFragmentEntryPoint entryPoint = (OnboardingFragmentEntryPoint) generatedComponent();
            OnboardingFragment thisFragment = (OnboardingFragment) this;
            ((OnboardingFragment) thisFragment).config = (ConfigManager) ((ViewModelCImpl) entryPoint).singletonCImpl.configManagerProvider.get();
            ((OnboardingFragment) thisFragment).userDataRepository = (UserDataRepository) ((ViewModelCImpl) entryPoint).singletonCImpl.userDataRepositoryProvider.get();
            ((OnboardingFragment) thisFragment).analyticsManager = (AnalyticsManager) ((ViewModelCImpl) entryPoint).singletonCImpl.analyticsManagerProvider.get();
            ((OnboardingFragment) thisFragment).tracker = (OnboardingInsetsController) ((ViewModelCImpl) entryPoint).activityCImpl.insetsControllerProvider.get();
        }
    }
}
