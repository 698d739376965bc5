/*
 * Exposes a ForecastState's value as a Boolean, read once at each activation.
 */
package co.sytalia.windylite.ui.forecast.mvvm

import androidx.lifecycle.LiveData
import state.ForecastState

class ForecastStateLiveData(private val state: ForecastState) : LiveData<Boolean>() {

    override fun onActive() {
        value = state.value
    }
}
