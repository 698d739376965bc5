package co.sytalia.windylite;

import co.sytalia.windylite.ui.map.standalone.controls.prate.mode.PrateTypeViewEntryPoint;
import co.sytalia.windylite.ui.map.standalone.details.ForecastDetailsEntryPoint;
import co.sytalia.windylite.ui.pro.widgets.ProWidgetInjectable;
import component.InjectableComponent;
import map.controls.ext.LayerButtonComponent;
import scoped.ScopedEntryPoint;

/**
 * Holds no state but the root component, so every entry point it implements resolves through
 * appComponent and shares the root's instances.
 */
public final class ScopedComponentImpl
        implements ScopedEntryPoint, LayerButtonComponent, PrateTypeViewEntryPoint,
            ForecastDetailsEntryPoint, ProWidgetInjectable, InjectableComponent {
    public final DaggerAppComponent appComponent;

    public ScopedComponentImpl(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

}
