/*
 * Wraps the map-related WindyService endpoints, passing each request and an error message to the
 * BaseRepository helpers safeApiBody or safeApiCall. Weather models and parameters are sent as
 * their toString forms.
 */
package co.sytalia.windylite.repository

import android.content.Context
import co.sytalia.windylite.api.WindyService
import co.sytalia.windylite.api.model.radars.RadarConfig
import co.sytalia.windylite.api.model.weather.WeatherModel
import co.sytalia.windylite.api.model.weather.WeatherParameter
import co.sytalia.windylite.api.response.WindyResponse
import debug.DebugSettings

class MapDataRepository(
    internal val api: WindyService,
    context: Context,
    debug: DebugSettings
) : BaseRepository(context, debug) {

    suspend fun fetchMapData(
        id: Long?,
        technicalParameter: String,
        model: WeatherModel,
        format: String,
        stationModel: Int?
    ) : Any? {
        // Goes through safeApiBody rather than safeApiCall, and its result is returned untyped and
        // unchecked.
        return safeApiBody(
            {
                api.getMapDataPng(
                    id,
                    technicalParameter,
                    model.toString(),
                    format,
                    stationModel
                )
            }, "Error while fetching map data"
        )
    }

    suspend fun fetchRadarConfig() : RadarConfig? {
        val response = safeApiCall({ api.getRadarsColors() }, "Can't load radar config")
        // A result that is not a WindyResponse gives null, but a non-null payload of another type
        // would throw ClassCastException at this cast.
        return (response as? WindyResponse<*>)?.response as RadarConfig?
    }

    suspend fun fetchTimePeriod(
        parameter: WeatherParameter, model: WeatherModel
    ) : Any? {
        // Returns the safeApiCall result itself, so callers must check for a WindyResponse and its
        // status.
        return safeApiCall(
            { api.getTimePeriod(parameter.toString(), model.toString()) }, "Error while fetching time periods"
        )
    }

}
