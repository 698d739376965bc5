/*
 * Refreshes the stored latest place forecast as a background WorkManager job. It takes a location
 * from the device when location permissions allow it, otherwise from the previously stored
 * forecast. It then resolves a place for that location, fetches its forecast and stores the pair
 * through LatestPlaceForecast. A missing location or forecast returns retry so WorkManager runs
 * the job again later.
 */
package co.sytalia.windylite.forecast.latest

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import kotlinx.coroutines.flow.filterNotNull
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import co.sytalia.windylite.repository.ForecastRepository
import co.sytalia.windylite.repository.location.LocationRepository
import co.sytalia.windylite.util.location.LocationClient
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.firstOrNull
import permission.Permissions
import app.place.PlaceForecast

class UpdateLatestPlaceForecastWorker(
    context: Context,
    params: WorkerParameters,
    val forecastRepository: ForecastRepository,
    val locationRepository: LocationRepository,
    val locationClient: LocationClient,
    val latestPlaceForecast: LatestPlaceForecast
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Coarse and fine must both be granted; either one alone falls back to the saved place.
        val hasPermission =
            Permissions.checkSelfPermission(
                applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && Permissions.checkSelfPermission(
                applicationContext, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

        // Device location when both permissions are granted, otherwise the last saved place
        val location = if (hasPermission) {
            // Waits for the first non-null update; if the flow completes without one, firstOrNull
            // gives null and the job retries.
            locationClient.requestUpdates().filterNotNull().firstOrNull() as LatLng?
        } else {
            latestPlaceForecast.load()?.latLng
        }

        if (location == null) {
            return Result.retry()
        }

        val place = locationRepository.findPlaceAt(location)
        val forecast =
            forecastRepository.getForecast2(location.latitude, location.longitude, true) ?: return Result.retry()
        latestPlaceForecast.put(
            PlaceForecast(
                place, forecast, null, applicationContext
            )
        )
        return Result.success()
    }
}
