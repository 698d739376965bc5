package widgetservice;

import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.days.adapter.Hilt_DaysWidgetService;

/** The service component's role as Hilt's ServiceComponent: it fills the days-widget service's fields. */
public interface DaysWidgetInjectable extends dagger.hilt.android.components.ServiceComponent {
    void injectDaysWidgetService(Hilt_DaysWidgetService service);
}
