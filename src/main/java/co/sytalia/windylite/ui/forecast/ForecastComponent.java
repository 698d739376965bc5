/*
 * Empty type that Hilt_ForecastFragment casts its generated component to.
 */
package co.sytalia.windylite.ui.forecast;

public interface ForecastComponent {
}
