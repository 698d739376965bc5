/*
 * Publishes timeline state for a map request as a sequence of values. update posts Loading, then
 * fetches a TimePeriod on the IO dispatcher, picking the source from the request's model and
 * parameter. It then builds per-day hour lists on the Default dispatcher. Finally it posts Success
 * with those days and the request's selected timestamp, or Error if the fetch gives null. The days
 * hold the real timestamps plus fake placeholders padded before and after them at the same
 * spacing.
 */
package co.sytalia.windylite.ui.map.standalone

import android.content.Context

import androidx.lifecycle.MutableLiveData

import co.sytalia.windylite.api.model.TimePeriod
import co.sytalia.windylite.api.model.weather.WeatherModel
import co.sytalia.windylite.api.model.weather.WeatherParameter
import co.sytalia.windylite.ui.forecast.mvvm.data.FetchDataResult
import co.sytalia.windylite.ui.map.radar.RadarProvider
import co.sytalia.windylite.ui.map.radar.cache.TimePeriodCache

import androidx.core.content.ContextCompat
import com.cynovik.weather.R

import dayhours.DayHoursBuilder

import forecastdata.FetchDataResultHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.social.TimeUtils

import timeline.DayHours
import timeline.DetailedTimestamp
import timeline.TimelineState

class TimelineLiveData(
    private val context: Context,
    private val radarProvider: RadarProvider,
    private val request: TimelineRequest,
) : MutableLiveData<FetchDataResultHolder>() {

    /**
     * Assigns value directly between dispatcher switches, so it must be called from a main-thread
     * coroutine.
     */
    suspend fun update() {
        value = FetchDataResultHolder(FetchDataResult.Loading, null)
        val timePeriod = withContext(Dispatchers.IO) {
            loadTimestamps()
        } ?: return setValue(FetchDataResultHolder(FetchDataResult.Error, null))
        val selectedTimestamp = request.timestamp?.timestamp
        val timestamps = withContext(Dispatchers.Default) {
            createDetailedTimestamps(timePeriod)
        } ?: return setValue(FetchDataResultHolder(FetchDataResult.Error, null))

        value = FetchDataResultHolder(
            FetchDataResult.Success,
            TimelineState(timestamps, selectedTimestamp)
        )
    }

    /**
     * The Radars model takes precedence over the parameter. Any combination not listed here
     * throws.
     */
    private suspend fun loadTimestamps(): TimePeriod? =
        when {
            request.model == WeatherModel.Radars -> radarProvider.timeLineCache.cachedTimePeriods()
            request.parameter == WeatherParameter.Wind -> radarProvider.getWindTimePeriods()
            request.parameter == WeatherParameter.Prate -> radarProvider.getPrateAccumulatedTimePeriods()
            // If getPrateTimePeriods returns null, this branch yields null and update posts Error.
            request.parameter == WeatherParameter.PrateHour -> {
                val radarTimePeriod = radarProvider.timeLineCache.cachedTimePeriods()

                // Time periods covered by the radars are excluded from the PRATE ones
                radarProvider.getPrateTimePeriods()?.exclude(other = radarTimePeriod)
            }

            else -> throw IllegalStateException("Unknown model(${request.model}) or parameter(${request.parameter})")
        }

    /**
     * The stored request age acts as an expiry time. The cached period is used only while that
     * value is still later than now. A missing entry, a stored 0 or a past value goes to
     * retrieveFromNetwork.
     */
    private suspend fun TimePeriodCache.cachedTimePeriods(): TimePeriod? {
        val cachedTimePeriod = cache.get("time_line_cache_key") as TimePeriod?
        return if (cachedTimePeriod == null ||
            prefs.preferences.getLong("time_line_request_age", 0L) <= TimeUtils.currentTimestamp()
        ) {
            retrieveFromNetwork()
        } else {
            cachedTimePeriod
        }
    }

    private suspend fun createDetailedTimestamps(timePeriod: TimePeriod?): List<DayHours> {
        val model = request.model
        val parameter = request.parameter

        val builder = DayHoursBuilder(context, request.timeZone)

        var numOfPreviousEmpties = context.resources.getInteger(
            R.integer.forecast_slider_number_of_previous_empties_default
        )
        // Integer halving gives the number of fakes on each side. For example, a configured 6
        // gives 3 before and 3 after, and 5 gives 2.
        numOfPreviousEmpties /= 2

        val borderedBackground =
            ContextCompat.getColor(context, R.color.prev_next_date_color)

        // If timePeriod or its periods are null, nothing is added to the builder.
        timePeriod?.periods?.toList()?.let { timestamps ->
            timestamps.forEach {
                builder.add(
                    DetailedTimestamp(
                        timestamp = it,
                        isFake = false,
                        time = TimeUtils.formatTime(
                            request.timeZone, it, false, context
                        ),
                        textColor = -1,
                        model = model,
                        parameter = parameter,
                    )
                )
            }

            // Padding needs a step, which needs at least two timestamps, so a single timestamp
            // gets no fakes.
            if (timestamps.size >= 2) {
                // Only the gap between the first two entries is used for all padding.
                val step = timestamps[1] - timestamps[0]

                // Example: timestamps [10000, 13600, 17200] with 2 fakes per side give step 3600
                // and fakes 2800 and 6400 before the first entry.
                var currentTimestamp = timestamps[0] - step * numOfPreviousEmpties
                for (i in 0 until numOfPreviousEmpties) {
                    builder.add(
                        DetailedTimestamp(
                            timestamp = currentTimestamp,
                            isFake = true,
                            time = TimeUtils.formatTime(
                                request.timeZone, currentTimestamp, false, context
                            ),
                            textColor = borderedBackground,
                            model = model,
                            parameter = parameter
                        )
                    )
                    currentTimestamp += step
                }

                // Continuing the example, the fakes after the last entry are 20800 and 24400.
                currentTimestamp = timestamps[timestamps.size - 1] + step
                for (i in 0 until numOfPreviousEmpties) {
                    builder.add(
                        DetailedTimestamp(
                            timestamp = currentTimestamp,
                            isFake = true,
                            time = TimeUtils.formatTime(
                                request.timeZone, currentTimestamp, false, context
                            ),
                            textColor = borderedBackground,
                            model = model,
                            parameter = parameter
                        )
                    )
                    currentTimestamp += step
                }
            }
        }

        // Each day takes its color from its first hour. Its width is the hour count times
        // builder.hourWidth, so a day with 24 hours and hourWidth 40 is 960 wide.
        return builder.days.map { (key, values) ->
            val hours = values.toList()
            DayHours(
                key.title,
                hours.first().textColor,
                hours,
                hours.size * builder.hourWidth
            )
        }
    }
}
