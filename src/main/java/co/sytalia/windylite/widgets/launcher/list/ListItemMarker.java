/*
 * Empty interface that declares no members, so implementing it adds no methods.
 */
package co.sytalia.windylite.widgets.launcher.list;

public interface ListItemMarker {
}
