package co.sytalia.windylite.ui.forecast.mvvm;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Each instance gets its own state object, built once with argument null.
 */
public final class ForecastViewState {

    public final MutableStateFlow<LatLngPlaceRequest> state = kotlinx.coroutines.flow.i_2.b(null);

}
