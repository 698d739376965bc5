/*
 * Service-level component that fills the two fields of a DaysWidgetService from app-wide
 * providers. Its Builder creates a new one from the app component on each build.
 */
package co.sytalia.windylite;

import android.app.Service;

import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.days.adapter.DaysWidgetService;
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.days.adapter.Hilt_DaysWidgetService;
import component.GeneratedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import widgetservice.DaysWidgetInjectable;

public final class ServiceCImpl implements DaysWidgetInjectable, GeneratedComponent {

    public final DaggerAppComponent singletonCImpl;

    public ServiceCImpl(DaggerAppComponent singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectDaysWidgetService(Hilt_DaysWidgetService service) {
        DaysWidgetService daysWidgetService = (DaysWidgetService) service;
        // Both fields are assigned directly, so they must stay accessible from this package.
        daysWidgetService.userDataRepository = singletonCImpl.userDataRepositoryProvider.get();
        daysWidgetService.debug = singletonCImpl.debugSettingsProvider.get();
    }

    /** Builder that Hilt's service component manager calls (Hilt's ServiceComponentBuilder). */
    public static final class Builder implements ServiceComponentBuilder {
        public final DaggerAppComponent singletonCImpl;

        public Builder(DaggerAppComponent singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            // Rejects null with NullPointerException. The service itself is not stored, because
            // injectDaysWidgetService receives it later as an argument.
            com.google.common.base.Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public ServiceComponent build() {
            // A new component per build, holding only the app component.
            return new ServiceCImpl(singletonCImpl);
        }
    }
}
