/*
 * Loads the app config by reading a device id and building a device label, then handing a deferred
 * request and error message to the inherited safeApiCall.
 */
package co.sytalia.windylite.repository

import android.content.Context
import android.os.Build
import co.sytalia.windylite.api.WindyService
import debug.DebugSettings
import app.device.DeviceIdProvider

class ConfigRepository(
    private val api: WindyService,
    private val deviceIdClient: DeviceIdProvider,
    context: Context,
    debug: DebugSettings,
) : BaseRepository(context, debug) {

    suspend fun loadConfig() : co.sytalia.windylite.api.response.WindyResponse<*>? {
        val deviceCode = deviceIdClient.getDeviceId()
        // Manufacturer and model joined by one space, such as a maker name followed by its model
        // name.
        val model = "${Build.MANUFACTURER} ${Build.MODEL}"
        return safeApiCall({ getConfigRequest(api, deviceCode, model) }, "Can't load config!")
    }
}
