/*
 * Supplies PrateTypeView with its user data repository, config manager and analytics manager by
 * field injection inside the constructor. The objects come from the app component, reached through
 * this view's Hilt component. generatedComponent creates the component manager on its first call,
 * which the constructor's injection makes.
 */
package co.sytalia.windylite.ui.map.standalone.controls.prate.mode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import co.sytalia.windylite.ScopedComponentImpl;
import co.sytalia.windylite.analytics.AnalyticsManager;
import co.sytalia.windylite.config.ConfigManager;
import co.sytalia.windylite.userdata.UserDataRepository;

import dagger.hilt.android.internal.managers.n_2;

import hilt.GeneratedComponentHolder;

public abstract class BasePrateTypeView extends LinearLayout implements GeneratedComponentHolder {
    /**
     * Keeps the three fields from being set more than once per instance; a new view starts with it
     * false.
     */
    public boolean injected;
    public n_2 componentManager;

    public BasePrateTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Field injection from the view's Hilt component, done once
        if (!injected) {
            injected = true;
            // Every cast here must hold at runtime: the component must implement
            // PrateTypeViewEntryPoint and be a ScopedComponentImpl, and this object must be a
            // PrateTypeView, or construction fails with ClassCastException.
            PrateTypeViewEntryPoint entryPoint = (PrateTypeViewEntryPoint) generatedComponent();
            ((PrateTypeView) this).userData = (UserDataRepository) ((ScopedComponentImpl) entryPoint).appComponent.userDataRepositoryProvider.get();
            ((PrateTypeView) this).config = (ConfigManager) ((ScopedComponentImpl) entryPoint).appComponent.configManagerProvider.get();
            ((PrateTypeView) this).analyticsManager = (AnalyticsManager) ((ScopedComponentImpl) entryPoint).appComponent.analyticsManagerProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Built on the first call and reused afterwards; there is no lock or volatile, unlike the
        // activity and fragment bases.
        if (componentManager == null) {
            componentManager = new n_2(this);
        }
        return componentManager.generatedComponent();
    }
}
