/*
 * Gives ForecastDetailsView its config manager by field injection in the constructor. The config
 * manager is read from the app component behind this view's Hilt component. generatedComponent
 * creates the component manager lazily, on the constructor's first call.
 */
package co.sytalia.windylite.ui.map.standalone.details;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import co.sytalia.windylite.ScopedComponentImpl;
import co.sytalia.windylite.config.ConfigManager;

import dagger.hilt.android.internal.managers.n_2;

import hilt.GeneratedComponentHolder;

public abstract class BaseForecastDetailsView extends FrameLayout implements GeneratedComponentHolder {
    public boolean injected;
    public n_2 componentManager;

    public BaseForecastDetailsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Field injection from the view's Hilt component, done once
        if (!injected) {
            injected = true;
            // The component must implement ForecastDetailsEntryPoint and be a ScopedComponentImpl,
            // and this must be a ForecastDetailsView, or a ClassCastException ends construction.
            ForecastDetailsEntryPoint entryPoint = (ForecastDetailsEntryPoint) generatedComponent();
            ((ForecastDetailsView) this).config = (ConfigManager) ((ScopedComponentImpl) entryPoint).appComponent.configManagerProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new n_2(this);
        }
        return componentManager.generatedComponent();
    }
}
