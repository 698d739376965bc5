package co.sytalia.windylite.widgets.revised.presentation.widgets.custom.now;

/** Entry point of the app component that fills the custom now widgets' fields. */
public interface NowWidgetEntryPoint {
    void injectCustomWeatherWidget(Hilt_CustomWeatherWidget widget);
}
