/*
 * Runs as a WorkManager job and refreshes the current-weather notification. doWork checks location
 * permission through the shared scheduler, takes the last known location and fetches a forecast
 * for it. It then interpolates that forecast to the present time and passes the result to the
 * shared notifier. The scheduler uses the same network constraint for its one-time and periodic
 * requests.
 */
package co.sytalia.windylite.ui.weather

import android.app.Application
import android.content.Context

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.WorkerParameters

import co.sytalia.windylite.repository.ForecastRepository
import co.sytalia.windylite.util.location.LocationClient
import forecast.LocationForecast

class ActualWeatherWorker(
    appContext: Context,
    params: WorkerParameters,
    private val forecastRepository: ForecastRepository,
    private val locationClient: LocationClient
) : CoroutineWorker(appContext, params) {
    /**
     * The appContext is cast to Application, and a context of any other type throws here.
     */
    private val permissions = ActualWeatherScheduler.getInstance(appContext as Application)
    private val notifier = WeatherNotifier.getInstance(appContext as Application)

    override suspend fun doWork(): Result {
        if (!permissions.hasPermissions()) {
            notifier.hideActualWeather()
            // Without permission the notification is hidden and the run reports success, so
            // WorkManager does not keep retrying.
            return Result.success()
        }
        // A null location, a null forecast or a failed interpolation each return retry.
        val location = locationClient.lastLocation() ?: return Result.retry()
        // The repository result is cast to LocationForecast, and a null result leads to a retry.
        val forecast2 = forecastRepository.getForecast2(location.latitude, location.longitude, false) as LocationForecast?
            ?: return Result.retry()
        val interpolatedForecast2 = forecast2.interpolatedNow() ?: return Result.retry()
        notifier.showActualWeather(interpolatedForecast2)
        return Result.success()
    }

    companion object {
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }
}
