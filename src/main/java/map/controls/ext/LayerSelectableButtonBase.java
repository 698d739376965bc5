/*
 * Gives a map layer button its user data repository and config manager at construction, pulling
 * both from the app's dependency component, which is reached through a lazily built component
 * manager.
 */
package map.controls.ext;

import android.content.Context;
import android.util.AttributeSet;

import co.sytalia.windylite.DaggerAppComponent;
import co.sytalia.windylite.ScopedComponentImpl;
import co.sytalia.windylite.config.ConfigManager;
import co.sytalia.windylite.ui.map.standalone.controls.LayerSelectableButton;
import co.sytalia.windylite.ui.map.standalone.controls.MapSelectableButton;
import co.sytalia.windylite.userdata.UserDataRepository;

import component.GeneratedComponentHolder;

import dagger.hilt.android.internal.managers.n_2;

public abstract class LayerSelectableButtonBase extends MapSelectableButton implements GeneratedComponentHolder {

    public n_2 componentManager;
    public boolean injected;

    public LayerSelectableButtonBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The flag keeps injection to a single pass; the cast of this means only a
        // LayerSelectableButton can be built from this base, and anything else throws
        // ClassCastException.
        if (!injected) {
            injected = true;
            LayerButtonComponent component = (LayerButtonComponent) generatedComponent();
            LayerSelectableButton button = (LayerSelectableButton) this;
            DaggerAppComponent appComponent = ((ScopedComponentImpl) component).appComponent;
            button.userData = (UserDataRepository) appComponent.userDataRepositoryProvider.get();
            button.config = (ConfigManager) appComponent.configManagerProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Created on first request and then reused, so every call returns the component of the
        // same manager.
        if (componentManager == null) {
            componentManager = new n_2(this);
        }
        return componentManager.generatedComponent();
    }
}
