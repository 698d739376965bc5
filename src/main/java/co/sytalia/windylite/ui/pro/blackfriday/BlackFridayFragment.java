/*
 * Fragment base that wires dependency injection for the Black Friday BuyPro screen. Both onAttach
 * overloads first build the context wrapper through ensureComponentManager and then call
 * injectDependencies, which does its work only on its first call. getContext hands out that
 * wrapper instead of the host context. The layout inflater is cloned around a fresh wrapper so
 * that inflation runs with it as context.
 */
package co.sytalia.windylite.ui.pro.blackfriday;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.sytalia.windylite.ViewModelCImpl;
import co.sytalia.windylite.analytics.AnalyticsManager;
import co.sytalia.windylite.ui.pro.BaseBuyProFragment;

import dagger.hilt.android.internal.managers.l_2;

public abstract class BlackFridayFragment extends BaseBuyProFragment {
    /**
     * Built once from the host context and then reused; a non-null value also lets the Activity
     * overload of onAttach compare the old host against the new one.
     */
    public l_2 componentManager2;
    public boolean disableGetContext;
    public boolean injected2 = false;

    private void ensureComponentManager() {
        if (this.componentManager2 == null) {
            this.componentManager2 = new l_2(super.getContext(), this);
            // The flag is read only when the wrapper is first created, so it reflects the first
            // host context.
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host attached this returns null, unless the flag is set; the wrapper already
        // exists by then, so a detached fragment keeps returning it.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager2;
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
        // Both onAttach overloads may run for one attach, so this guard keeps injection to a
        // single pass.
        if (this.injected2) {
            return;
        }
        this.injected2 = true;
        BlackFridayInjectable blackFridayInjectable = (BlackFridayInjectable) generatedComponent();
        // The cast requires the concrete class to be BlackFridayProFragment and throws
        // ClassCastException otherwise.
        BlackFridayProFragment fragment = (BlackFridayProFragment) this;
        // The looked-up value is not stored.
        AnalyticsManager analyticsManager = (AnalyticsManager) ((ViewModelCImpl) blackFridayInjectable).appComponent.analyticsManagerProvider.get();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        l_2 contextWrapper = this.componentManager2;
        // The first attach always passes because no wrapper exists yet; attaching later to a
        // different activity throws IllegalStateException.
        com.google.common.base.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.g_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectDependencies();
    }
}
