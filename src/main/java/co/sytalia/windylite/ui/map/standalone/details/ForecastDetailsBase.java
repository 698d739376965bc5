/*
 * Keeps the ForecastDetailsRequest given at construction in a final field for subclasses.
 */
package co.sytalia.windylite.ui.map.standalone.details;

public abstract class ForecastDetailsBase {

    public final ForecastDetailsRequest presenter;

    public ForecastDetailsBase(ForecastDetailsRequest presenter) {
        this.presenter = presenter;
    }
}
