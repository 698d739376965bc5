package co.sytalia.windylite.ui.map.standalone

import android.content.Context
import androidx.lifecycle.e0_2
import co.sytalia.windylite.api.model.TimePeriod
import co.sytalia.windylite.api.model.weather.WeatherModel
import co.sytalia.windylite.api.model.weather.WeatherParameter
import co.sytalia.windylite.api.response.ResponseResult
import co.sytalia.windylite.repository.MapDataRepository
import co.sytalia.windylite.ui.forecast.mvvm.data.FetchDataResult
import co.sytalia.windylite.ui.map.radar.RadarProvider
import forecastdata.FetchDataResultHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Emits Loading first, then Success with the time period, or Error when none was fetched.
 */
class TimelineLiveData(
    private val context: Context,
    private val repository: MapDataRepository,
    private val radarProvider: RadarProvider,
    private val scope: CoroutineScope,
    private val request: TimelineRequest
) : e0_2<FetchDataResultHolder>() {

    override fun g() {
        k(FetchDataResultHolder(FetchDataResult.Loading, null))

        // Loads the time periods that match the requested parameter
        scope.launch {
            // Wind and PrateHour map directly; every other parameter falls back to the accumulated
            // Prate request.
            val timePeriod = when (request.parameter) {
                WeatherParameter.Wind -> getWindTimePeriods()
                WeatherParameter.PrateHour -> getPrateTimePeriods()
                else -> getPrateAccumulatedTimePeriods()
            }

            // A null period, from a null or non-success response, is reported as Error.
            k(
                FetchDataResultHolder(
                    if (timePeriod != null) FetchDataResult.Success else FetchDataResult.Error,
                    timePeriod
                )
            )
        }
    }

    /**
     * Accumulated mode requests Prate rather than PrateHour; all three fetches use ECMWF.
     */
    private suspend fun getPrateAccumulatedTimePeriods(): TimePeriod? {
        val response = repository.fetchTimePeriod(WeatherParameter.Prate, WeatherModel.ECMWF)
        // A null response counts as failure; a payload that is not a TimePeriod throws
        // ClassCastException.
        return if (response?.result == ResponseResult.Success) {
            return response.response as TimePeriod
        } else {
            null
        }
    }
    private suspend fun getPrateTimePeriods(): TimePeriod? {
        val response = repository.fetchTimePeriod(WeatherParameter.PrateHour, WeatherModel.ECMWF)

        return if (response?.result == ResponseResult.Success) {
            return response.response as TimePeriod
        } else {
            null
        }
    }

    private suspend fun getWindTimePeriods(): TimePeriod? {
        val response = repository.fetchTimePeriod(WeatherParameter.Wind, WeatherModel.ECMWF)

        return if (response?.result == ResponseResult.Success) {
            return response.response as TimePeriod
        } else {
            null
        }
    }

}
