/*
 * Fetches the user's alert settings from the API and keeps them in memory as an Alert. getAlert
 * runs on the IO dispatcher and returns the cached alert when one exists. Otherwise it maps the
 * server response, or a 404, into an Alert and stores it for later calls. Any other failure
 * returns null and leaves the cache empty, so the next call tries the API again.
 */
package co.sytalia.windylite.repository.alert

import android.content.Context
import co.sytalia.windylite.util.SourceHolder
import app.device.DeviceIdProvider
import co.sytalia.windylite.api.WindyApiFactory
import co.sytalia.windylite.api.WindyService
import co.sytalia.windylite.data.alert.AlertSettings
import co.sytalia.windylite.repository.BaseRepository
import co.sytalia.windylite.repository.ErrorResult
import co.sytalia.windylite.repository.SuccessResult
import f7.DebugSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlertSettingsRepository(
        windyApiFactory: WindyApiFactory,
        private val deviceIdClient: DeviceIdProvider,
        context: Context,
        debug: DebugSettings
) : BaseRepository(context, debug) {

    private val windyApi: WindyService = windyApiFactory.apiServiceNoCache
    private val sessionTokenProvider = SourceHolder(deviceIdClient)

    /**
     * Volatile so a value written on one IO thread is visible to later calls running on other
     * threads.
     */
    @Volatile
    private var cachedAlert: Alert? = null

    suspend fun getAlert(): Alert? = withContext(Dispatchers.IO) {
        // A cached alert skips the network call entirely.
        cachedAlert?.let {
            return@withContext cachedAlert
        }

        cachedAlert = when (val result = safeApiResult({
            windyApi.getAlertSettings()
        }, "Can't get alertSettings")) {
            is ErrorResult -> {
                // No alert stored on the server yet: fall back to a disabled default alert
                if (result.exception is BaseRepository.ApiException && result.exception.errorCode == 404) {
                    // Default alert: hour 9, no place or coordinates, disabled.
                    Alert(deviceIdClient.getDeviceId(), 9, null, null, null, null, false)
                } else {
                    null
                }
            }
            is SuccessResult -> {
                // The cast throws if the response body is not AlertSettings.
                val alert = result.data.response as AlertSettings
                Alert(
                        userId = deviceIdClient.getDeviceId(),
                        hour = alert.alarmTime,
                        placeName = alert.placeName,
                        lat = alert.lat,
                        lon = alert.lon,
                        enabled = alert.enabled == 1,
                        timeZoneOffset = alert.timeZoneOffset
                )
            }
            else -> null
        }
        // Returns a copy, so this caller does not get the cached instance itself. The result is
        // null when the request failed with anything other than 404.
        return@withContext cachedAlert?.copy()
    }
}
