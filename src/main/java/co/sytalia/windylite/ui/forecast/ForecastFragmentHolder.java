/*
 * Holds one fixed reference to a ForecastFragment, set at construction.
 */
package co.sytalia.windylite.ui.forecast;

public final class ForecastFragmentHolder {

    public final ForecastFragment fragment;

    public ForecastFragmentHolder(ForecastFragment fragment) {
        this.fragment = fragment;
    }
}
