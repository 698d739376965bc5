/*
 * Fetches the forecast for one fixed place from the repository each time this LiveData gains an
 * active observer, and publishes the result. The coordinates and force flag come from the
 * constructor, so every fetch repeats the same request.
 */
package co.sytalia.windylite.ui.forecast.mvvm

import android.content.Context
import androidx.lifecycle.LiveData
import co.sytalia.windylite.R
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.repository.ForecastRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.holder.MoonPhaseInteractor
import forecast.LocationForecast

class ForecastLiveData(
    application: Context,
    private val place: Place,
    private val force: Boolean,
    private val moonPhaseInteractor: MoonPhaseInteractor,
    private val scope: CoroutineScope,
    private val forecastRepository: ForecastRepository
) : LiveData<LocationForecast?>() {

    private val context = application
    private val columnCount: Int = context.resources.getInteger(R.integer.forecast_columns)

    /**
     * Runs on every change to active, so each re-activation launches another fetch. Earlier
     * launches are not cancelled when the LiveData becomes inactive.
     */
    override fun onActive() {
        updateForecast()
    }

    private fun updateForecast() {
        scope.launch {
            // Assigning value requires the scope to resume on the main thread.
            value = forecastRepository.getForecast2(place.latitude, place.longitude, force)
        }
    }
}
