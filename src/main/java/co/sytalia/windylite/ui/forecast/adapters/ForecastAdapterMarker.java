/*
 * Empty interface with no members, usable only as a type marker.
 */
package co.sytalia.windylite.ui.forecast.adapters;

public interface ForecastAdapterMarker {
}
