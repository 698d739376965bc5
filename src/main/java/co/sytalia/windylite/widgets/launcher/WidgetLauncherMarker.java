/*
 * Empty interface that declares no members, so implementing it adds no methods.
 */
package co.sytalia.windylite.widgets.launcher;

public interface WidgetLauncherMarker {
}
