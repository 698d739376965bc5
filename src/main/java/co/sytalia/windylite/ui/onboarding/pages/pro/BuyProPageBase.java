/*
 * Base fragment for two buy-pro screens that share context wrapping and injection but choose their
 * injection targets by the final variant field. The no-argument constructor sets variant 1. The
 * int constructor sets variant 0 and hands the onboarding buy-pro layout to Fragment. On attach,
 * one l_2 is built around the host context, then inject reads from the component of a lazily
 * created FragmentComponentManager. In every method except inject, the two switch arms run the
 * same steps.
 */
package co.sytalia.windylite.ui.onboarding.pages.pro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import co.sytalia.windylite.ViewModelCImpl;
import co.sytalia.windylite.analytics.AnalyticsManager;
import co.sytalia.windylite.config.ConfigManager;
import co.sytalia.windylite.ui.pro.BaseBuyProFragment;
import co.sytalia.windylite.ui.pro.BuyProEntryPoint;

import com.cynovik.weather.R;

import component.GeneratedComponentHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.l_2;

import viewmodel.EntryPointResolver;

public abstract class BuyProPageBase extends Fragment implements GeneratedComponentHolder {

    public l_2 contextWrapper;

    // When set, getContext() keeps returning the wrapper even after the base context is gone.
    public boolean allowDetachedContext;

    /**
     * Shared by obtainComponentManager and the variant-0 branch of getComponentManager; both write
     * it only while holding componentManagerLock.
     */
    public volatile FragmentComponentManager componentManager;

    // 0 serves OnboardingBuyProFragment, 1 serves BaseBuyProFragment.
    public final int variant;

    public final Object componentManagerLock = new Object();
    /**
     * Nothing in this class clears it, so inject sets the fields at most once per instance.
     */
    public boolean injected = false;

    public BuyProPageBase() {
        super();
        // Variant 1 makes inject treat this fragment as a BaseBuyProFragment and its component as
        // a BuyProEntryPoint.
        this.variant = 1;
    }

    /**
     * Builds the manager lazily with double-checked locking: the outer null test skips the lock
     * after creation, and the inner one stops two racing threads from each building one.
     */
    private final FragmentComponentManager obtainComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    FragmentComponentManager manager;
                    // Both cases construct the same FragmentComponentManager, so the variant does
                    // not change what is built here.
                    switch (this.variant) {
                        case 0:
                            manager = new FragmentComponentManager(this);
                            break;
                        default:
                            manager = new FragmentComponentManager(this);
                            break;
                    }
                    this.componentManager = manager;
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0:
                // Goes through getComponentManager, so whichever call comes first, from inject or
                // elsewhere, creates the manager.
                return getComponentManager().generatedComponent();
            default:
                return getComponentManager().generatedComponent();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        int i = this.variant;
        l_2 wrapper = null;
        switch (i) {
            case 0:
                // Returns null while the base context is null (before attach or after detach),
                // unless allowDetachedContext was set when the wrapper was first built.
                if (super.getContext() != null || this.allowDetachedContext) {
                    initContextWrapper();
                    wrapper = this.contextWrapper;
                }
                return wrapper;
            default:
                if (super.getContext() != null || this.allowDetachedContext) {
                    initContextWrapper();
                    wrapper = this.contextWrapper;
                }
                return wrapper;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.variant) {
            case 0:
                return EntryPointResolver.getViewModelFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return EntryPointResolver.getViewModelFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        switch (this.variant) {
            case 0:
                // Same double-checked creation as obtainComponentManager, written inline. Both use
                // the same lock and field, so whichever runs first creates the only manager.
                if (this.componentManager == null) {
                    synchronized (this.componentManagerLock) {
                        if (this.componentManager == null) {
                            FragmentComponentManager manager;
                            switch (this.variant) {
                                case 0:
                                    manager = new FragmentComponentManager(this);
                                    break;
                                default:
                                    manager = new FragmentComponentManager(this);
                                    break;
                            }
                            this.componentManager = manager;
                        }
                    }
                }
                return this.componentManager;
            default:
                return obtainComponentManager();
        }
    }

    @Override
    public void onAttach(Context context) {
        switch (this.variant) {
            case 0:
                // Fragment's onAttach runs first, then the wrapper is built and fields injected.
                // onAttach(Activity) repeats these steps, and the guards in initContextWrapper and
                // inject make the repeats harmless.
                super.onAttach(context);
                initContextWrapper();
                inject();
                return;
            default:
                super.onAttach(context);
                initContextWrapper();
                inject();
                return;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        switch (this.variant) {
            case 0: {
                LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                // Each call wraps the parent inflater in a new l_2 built with this fragment and
                // returns a clone bound to it. The parent inflater itself is left as it was.
                return inflater.cloneInContext(new l_2(inflater, this));
            }
            default: {
                LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(new l_2(inflater, this));
            }
        }
    }

    public final void initContextWrapper() {
        switch (this.variant) {
            case 0:
                // Only the first call builds the wrapper from the current base context and reads
                // the flag; a later re-attach keeps both.
                if (this.contextWrapper == null) {
                    this.contextWrapper = new l_2(super.getContext(), this);
                    this.allowDetachedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                return;
            default:
                if (this.contextWrapper == null) {
                    this.contextWrapper = new l_2(super.getContext(), this);
                    this.allowDetachedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                return;
        }
    }

    public void inject() {
        switch (this.variant) {
            case 0:
                // The flag is set before the lookup, so if a cast or provider throws, a later call
                // does not retry.
                if (!this.injected) {
                    this.injected = true;
                    // Variant 0 needs the component to be a ViewModelCImpl and this fragment an
                    // OnboardingBuyProFragment; otherwise these casts throw ClassCastException.
                    BuyProPageComponent buyProPageComponent = (BuyProPageComponent) generatedComponent();
                    ((OnboardingBuyProFragment) this).config = (ConfigManager) ((ViewModelCImpl) buyProPageComponent).appComponent.configManagerProvider.get();
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    // Variant 1 casts the component to BuyProEntryPoint and ViewModelCImpl, and
                    // this fragment to BaseBuyProFragment; any mismatch throws ClassCastException.
                    BuyProEntryPoint buyProEntryPoint = (BuyProEntryPoint) generatedComponent();
                    BaseBuyProFragment baseBuyProFragment = (BaseBuyProFragment) this;
                    AnalyticsManager analyticsManager = (AnalyticsManager) ((ViewModelCImpl) buyProEntryPoint).appComponent.analyticsManagerProvider.get();
                }
                return;
        }
    }

    public BuyProPageBase(int i) {
        // Giving Fragment the layout id lets Fragment's default onCreateView inflate the
        // onboarding buy-pro layout for this variant.
        super(R.layout.fragment_onboarding_buy_pro_page);
        this.variant = 0;
    }

    @Override
    public void onAttach(Activity activity) {
        switch (this.variant) {
            case 0: {
                super.onAttach(activity);
                l_2 contextWrapper = this.contextWrapper;
                // Once a wrapper exists, it must belong to this same activity, or Guava's
                // checkState throws IllegalStateException with this message.
                com.google.common.base.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextWrapper();
                inject();
                return;
            }
            default: {
                super.onAttach(activity);
                l_2 contextWrapper = this.contextWrapper;
                com.google.common.base.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                initContextWrapper();
                inject();
                return;
            }
        }
    }
}
