/*
 * Fetches global radar contours for a given time, and the radar time periods, from WindyService
 * through safeApiCall.
 */
package co.sytalia.windylite.repository

import android.content.Context
import co.sytalia.windylite.api.WindyService
import co.sytalia.windylite.api.model.radars.RadarContourData
import co.sytalia.windylite.api.model.weather.WeatherModel
import co.sytalia.windylite.api.response.WindyResponse
import debug.DebugSettings

class RadarRepository(
    internal val api: WindyService,
    context: Context,
    debug: DebugSettings
) : BaseRepository(context, debug) {

    suspend fun fetchRadarsGlobal(time: Long) : Array<RadarContourData>? {
        val response = safeApiCall({ api.getRadarsGlobally(time) }, "Can't load radars")
        // A result that is not a WindyResponse gives null; the payload is cast unchecked to an
        // array of RadarContourData.
        return (response as? WindyResponse<*>)?.response as Array<RadarContourData>?
    }

    suspend fun fetchTimePeriod() : Any? {
        // Sends null as the parameter along with the Radars model, and returns the raw safeApiCall
        // result for the caller to unwrap.
        return safeApiCall(
            { api.getTimePeriod(null, WeatherModel.Radars.toString()) }, "Error while fetching time periods"
        )
    }
}
