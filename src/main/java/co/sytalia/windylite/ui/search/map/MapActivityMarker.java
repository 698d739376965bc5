/*
 * Empty interface that declares no members, so implementing it adds no methods.
 */
package co.sytalia.windylite.ui.search.map;

public interface MapActivityMarker {
}
