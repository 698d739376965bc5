/*
 * Builds a map from favorite place id to its forecast, refreshed each time the LiveData gains an
 * active observer: coordinates are copied out of the Realm results, forecasts are fetched on the
 * IO dispatcher, and the resulting map is posted back.
 */
package co.sytalia.windylite.ui.forecast.favorites

import androidx.lifecycle.LiveData
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.repository.ForecastRepository
import forecast.FavoriteForecast
import forecast.LocationForecast
import io.realm.RealmResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FavoritesForecastLiveData(
    val forecastRepository: ForecastRepository,
    val favorites: RealmResults<Place>
) : LiveData<Map<String, FavoriteForecast>>() {

    // Loads the forecasts of all favorite places
    override fun onActive() {
        updateForecast()
    }

    private fun updateForecast() {
        // The background coroutine reads these plain copies rather than the Realm results.
        val places = favorites.map {
            PlaceData(
                it.id,
                it.latitude,
                it.longitude
            )
        }.toList()

        GlobalScope.launch(Dispatchers.IO) {
            val data = hashMapOf<String, FavoriteForecast>()
            places.forEach {
                // Null forecasts are skipped, so those ids are absent from the posted map.
                val forecast = forecastRepository.getForecast2(it.lat, it.lon, false) as LocationForecast?
                if (forecast != null) {
                    data[it.id] = FavoriteForecast(forecast)
                }
            }
            // Publishes the collected forecasts
            postValue(data)
        }
    }
}
