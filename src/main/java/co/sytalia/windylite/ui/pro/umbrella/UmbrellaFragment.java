/*
 * Fragment base that wires dependency injection for the umbrella BuyPro screen. Attaching creates
 * a context wrapper once and then runs injectDependencies, which on its first call sets the
 * fragment's debug settings from the app component. getContext returns the wrapper in place of the
 * host context, and onGetLayoutInflater clones the inflater around a fresh wrapper. The activity
 * overload of onAttach also refuses a reattach to a different activity.
 */
package co.sytalia.windylite.ui.pro.umbrella;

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

public abstract class UmbrellaFragment extends BaseBuyProFragment {
    /**
     * Stays null until the first attach or getContext call; after that the same wrapper is reused.
     */
    public l_2 componentManager4;
    public boolean disableGetContext;
    public boolean injected4 = false;

    private void ensureComponentManager() {
        if (this.componentManager4 == null) {
            this.componentManager4 = new l_2(super.getContext(), this);
            // Computed from the host context at the moment the wrapper is first made, and never
            // refreshed.
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attachment or after detachment, unless the flag is set; then the
        // existing wrapper is returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager4;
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
        // Both attach callbacks call this, so the flag keeps debug from being fetched and assigned
        // twice.
        if (this.injected4) {
            return;
        }
        this.injected4 = true;
        UmbrellaInjectable umbrellaInjectable = (UmbrellaInjectable) generatedComponent();
        // The cast fails with ClassCastException unless this object is an UmbrellaBuyProFragment.
        UmbrellaBuyProFragment fragment = (UmbrellaBuyProFragment) this;
        DaggerAppComponent appComponent = ((ViewModelCImpl) umbrellaInjectable).appComponent;
        // The analytics manager is looked up but not stored.
        AnalyticsManager analyticsManager = (AnalyticsManager) appComponent.analyticsManagerProvider.get();
        // This is the only dependency stored on the fragment; debug stays unset until
        // injection runs.
        fragment.debug = (DebugSettings) appComponent.debugSettingsProvider.get();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        l_2 contextWrapper = this.componentManager4;
        // On the first attach no wrapper exists, so the check passes; reattaching to a different
        // activity throws IllegalStateException with the message below.
        com.google.common.base.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.g_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectDependencies();
    }
}
