package co.sytalia.windylite;

import component.GeneratedComponent;
import widgetservice.DaysWidgetInjectable;

/**
 * Component for the days widget. It stores only the app component and has no activity.
 */
public final class ServiceCImpl implements DaysWidgetInjectable, GeneratedComponent {

    public final DaggerAppComponent singletonCImpl;

    public ServiceCImpl(DaggerAppComponent singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }
}
