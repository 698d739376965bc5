/*
 * Fragment base that wires dependency injection for the carousel BuyPro screen. The shared flow
 * is: onAttach builds the context wrapper once, then injectDependencies resolves the analytics and
 * debug providers on its first call. getContext returns that wrapper rather than the raw host
 * context. Each layout inflater is cloned around a new wrapper so that inflated views get it as
 * their context.
 */
package co.sytalia.windylite.ui.pro.carousel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.sytalia.windylite.DaggerAppComponent;
import co.sytalia.windylite.ViewModelCImpl;
import co.sytalia.windylite.analytics.AnalyticsManager;
import co.sytalia.windylite.ui.pro.BaseBuyProFragment;

import dagger.hilt.android.internal.managers.l_2;

import debug.DebugSettings;

public abstract class CarouselFragment extends BaseBuyProFragment {
    /**
     * Created lazily from the first host context and kept for the fragment's lifetime; later calls
     * to ensureComponentManager leave it untouched.
     */
    public l_2 componentManager3;
    public boolean disableGetContext;
    public boolean injected3 = false;

    private void ensureComponentManager() {
        if (this.componentManager3 == null) {
            this.componentManager3 = new l_2(super.getContext(), this);
            // Evaluated only at creation, together with the wrapper, so later host changes do not
            // update it.
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A missing host yields null, except when the flag is set; in that case the wrapper built
        // earlier is returned even though the fragment is detached.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager3;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectDependencies();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new l_2(onGetLayoutInflater, this));
    }

    public final void injectDependencies() {
        // Guard against double injection, because either onAttach overload, or both, can call this
        // method.
        if (this.injected3) {
            return;
        }
        this.injected3 = true;
        CarouselInjectable carouselInjectable = (CarouselInjectable) generatedComponent();
        // Throws ClassCastException unless the concrete class is CarouselBuyProFragment.
        CarouselBuyProFragment fragment = (CarouselBuyProFragment) this;
        DaggerAppComponent appComponent = ((ViewModelCImpl) carouselInjectable).appComponent;
        // The looked-up values are not stored.
        AnalyticsManager analyticsManager = (AnalyticsManager) appComponent.analyticsManagerProvider.get();
        // Calling get() on each provider still runs its lookup even though nothing keeps the
        // results.
        DebugSettings debugSettings = (DebugSettings) appComponent.debugSettingsProvider.get();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        l_2 contextWrapper = this.componentManager3;
        // Null means this is the first attach, so the check passes; a later attach to another
        // activity throws IllegalStateException.
        com.google.common.base.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.g_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectDependencies();
    }
}
