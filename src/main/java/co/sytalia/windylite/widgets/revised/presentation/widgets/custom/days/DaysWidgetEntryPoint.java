package co.sytalia.windylite.widgets.revised.presentation.widgets.custom.days;

/** Entry point of the app component that fills the days widgets' fields. */
public interface DaysWidgetEntryPoint {
    void injectDaysWeatherWidget(Hilt_DaysWeatherWidget widget);
}
