/*
 * Exposes month forecast results driven by location requests. Each value set on input is mapped
 * through switchMap to a new MonthForecastLiveData for that latitude and longitude, so observers
 * of forecast follow only the latest request's source.
 */
package co.sytalia.windylite.ui.month

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.holder.MoonPhaseInteractor
import co.sytalia.windylite.repository.ForecastRepository
import co.sytalia.windylite.repository.ForecastRequest
import forecastdata.FetchDataResultHolder

class MonthForecastViewModel(context: Context, private val repository: ForecastRepository) : ViewModel() {

    /**
     * One interactor is shared by every LiveData created for successive requests.
     */
    private val moonPhaseInteractor = MoonPhaseInteractor(context)
    val forecast: LiveData<FetchDataResultHolder>
    val input = MutableLiveData<ForecastRequest>()

    init {
        this.forecast = input.switchMap {
            // Each source launches its work in viewModelScope, so pending fetches are cancelled
            // when the ViewModel is cleared.
            MonthForecastLiveData(
                context = context,
                latitude = it.latitude,
                longitude = it.longitude,
                forecastRepository = repository,
                moonPhaseInteractor = moonPhaseInteractor,
                scope = viewModelScope
            )
        }
    }
}
