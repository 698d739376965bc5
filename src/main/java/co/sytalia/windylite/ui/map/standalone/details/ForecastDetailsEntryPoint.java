/*
 * Declares no methods; BaseForecastDetailsView casts its Hilt component to this type.
 */
package co.sytalia.windylite.ui.map.standalone.details;

public interface ForecastDetailsEntryPoint {
}
