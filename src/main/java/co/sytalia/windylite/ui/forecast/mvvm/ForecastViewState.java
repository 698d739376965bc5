package co.sytalia.windylite.ui.forecast.mvvm;

import kotlinx.coroutines.flow.q0_2;

/**
 * Each instance gets its own state object, built once with argument null.
 */
public final class ForecastViewState {

    public final q0_2 state = kotlinx.coroutines.flow.i_2.b(null);

}
