/*
 * Loads a place's weather forecast and moon phases in parallel and publishes the outcome through
 * setValue. When nothing is cached for the coordinates, a Loading holder with an empty
 * PlaceForecast is emitted first. The weather fetch runs on the IO dispatcher and the moon
 * calculation on Default, and both are started before either is awaited. Success needs only the
 * weather forecast, so a null moon forecast is passed through. A null weather forecast yields an
 * Error holder with no data.
 */
package co.sytalia.windylite.ui.forecast.mvvm

import android.content.Context
import app.place.PlaceForecast
import app.holder.MoonPhaseInteractor
import co.sytalia.windylite.model.Place
import app.social.TimeUtils
import co.sytalia.windylite.repository.ForecastRepository
import co.sytalia.windylite.ui.forecast.mvvm.data.FetchDataResult
import forecastdata.FetchDataResultHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun updateForecast(
    scope: CoroutineScope,
    place: Place,
    context: Context,
    force: Boolean,
    forecastRepository: ForecastRepository,
    moonPhaseInteractor: MoonPhaseInteractor,
    days: Int,
    setValue: (FetchDataResultHolder) -> Unit
) {
    run<Unit> {
        val lat = place.latitude;
        val lon = place.longitude;

        // A cached forecast older than 900 seconds counts as stale
        val data = forecastRepository.getCachedForecast(lat, lon)

        // Only a cache miss publishes Loading; with cached data, nothing is published until the
        // fetch finishes.
        if (data == null) {
            val resultHolder =
                FetchDataResultHolder(FetchDataResult.Loading, PlaceForecast(place, null, null, context))
            setValue(resultHolder)
        }

        val locationForecastAwaitDefered =
            scope.async(Dispatchers.IO) {
                getForecastForLatLonAsync(
                    forecastRepository,
                    lat,
                    lon,
                    force
                )
            }
        val moonForecastAwaitDefered =
            scope.async(Dispatchers.Default) {
                getMoonStatesAsync(
                    lat,
                    lon,
                    moonPhaseInteractor,
                    days,
                    context
                )
            }

        // Both deferreds were launched before this first await, so the two fetches overlap.
        val locationForecast = locationForecastAwaitDefered.await()
        val moonForecast = moonForecastAwaitDefered.await()

        if (locationForecast!=null) {
            val resultHolder = FetchDataResultHolder(
                FetchDataResult.Success,
                PlaceForecast(place, locationForecast, moonForecast, context)
            )
            setValue(resultHolder)
        } else {
            val r = FetchDataResultHolder(FetchDataResult.Error, null)

            setValue(r)
        }

    }
}
