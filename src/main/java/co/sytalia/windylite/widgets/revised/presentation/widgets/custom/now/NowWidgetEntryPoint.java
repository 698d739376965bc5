package co.sytalia.windylite.widgets.revised.presentation.widgets.custom.now;

/** Entry-point marker of a component of the app graph; it declares no members. */
public interface NowWidgetEntryPoint {
}
