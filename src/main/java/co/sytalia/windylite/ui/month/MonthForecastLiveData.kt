/*
 * Loads the data for one coordinate whenever this LiveData gains an active observer. It posts
 * Loading, then on the IO dispatcher fetches a CFS forecast and a history forecast that starts at
 * the week boundary before the first CFS day, and merges them into one day list. It then computes
 * moon phases for each merged day and posts Success with a MonthForecast. A missing fetch result
 * ends in an Error post instead.
 */
package co.sytalia.windylite.ui.month

import android.content.Context
import androidx.lifecycle.MutableLiveData
import co.sytalia.windylite.repository.ForecastRepository
import co.sytalia.windylite.ui.forecast.mvvm.data.FetchDataResult
import co.sytalia.windylite.util.CalendarUtils
import co.sytalia.windylite.util.placeTimeZone
import forecastdata.FetchDataResultHolder
import forecast.DayForecast
import forecast.LocationForecast
import forecast.Times
import limit.ItemLimit
import app.holder.MoonPhaseInteractor
import timezone.TimeZoneLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Calendar.DAY_OF_YEAR
import java.util.TimeZone

class MonthForecastLiveData(
    private val context: Context,
    private val latitude: Double,
    private val longitude: Double,
    private val forecastRepository: ForecastRepository,
    private val moonPhaseInteractor: MoonPhaseInteractor,
    private val scope: CoroutineScope
) : MutableLiveData<FetchDataResultHolder>() {

    companion object {
        private const val DEFAULT_STATE = 0
    }

    /**
     * This runs on every inactive-to-active transition, so each return of an observer starts a
     * fresh fetch. The job lives in the supplied scope and is not cancelled when the LiveData goes
     * inactive.
     */
    override fun onActive() {
        scope.launch {
            // Loading is posted with no payload before any network work starts.
            postValue(FetchDataResultHolder(FetchDataResult.Loading, null))

            val forecast: LocationForecast? = withContext(context = Dispatchers.IO) {
                // A null CFS result ends the whole IO block with null, which is later posted as
                // Error.
                val cfsForecast = forecastRepository.fetchCfsForecast(latitude, longitude) ?: return@withContext null
                // The earliest day by dayStart anchors the history request, and an empty day list
                // also yields null.
                val cfsStart = cfsForecast
                    .data
                    .minByOrNull {
                        it.dayStart
                    } ?: return@withContext null

                // The calendar uses the time zone from placeTimeZone for these coordinates, so the
                // week arithmetic below works in that zone's days.
                val calendar = Calendar.getInstance(
                    latitude.toDouble().placeTimeZone(
                        longitude = longitude.toDouble()
                    )
                )

                // The week start comes from the calendar's default locale, for example 1 for
                // Sunday or 2 for Monday in Calendar numbering.
                val firstDayOfWeek = calendar.firstDayOfWeek

                // History starts at the beginning of the week containing the first CFS day
                val historyForecastStart =
                    cfsStart.dayStart.let {
                        if (cfsStart.dayOfWeek != firstDayOfWeek) {
                            if (cfsStart.dayOfWeek > firstDayOfWeek) {
                                // When the day is after the week start, the code steps back by the
                                // gap. For example, week start 2 and day 5 give diff 3, which is
                                // three days back.
                                val diff = cfsStart.dayOfWeek - firstDayOfWeek
                                CalendarUtils.setTimestamp(calendar, cfsStart.dayStart)
                                calendar.add(DAY_OF_YEAR, -diff)
                                CalendarUtils.toTimestamp(calendar)
                            } else {
                                val currentDayOfWeek = cfsStart.dayOfWeek
                                // Here the day number is below the week start, so only the else
                                // arm is reached. It wraps around the week: week start 2 and day 1
                                // give 7 - 2 + 1 = 6 days back.
                                val differenceDay = when {
                                    currentDayOfWeek == firstDayOfWeek -> 0

                                    currentDayOfWeek > firstDayOfWeek -> {
                                        currentDayOfWeek - firstDayOfWeek
                                    }
                                    else -> {
                                        7 - firstDayOfWeek + currentDayOfWeek
                                    }
                                }
                                CalendarUtils.setTimestamp(calendar, cfsStart.dayStart)
                                // Adding to DAY_OF_YEAR on the calendar lets Calendar handle month
                                // and year rollover.
                                calendar.add(DAY_OF_YEAR, -differenceDay)
                                CalendarUtils.toTimestamp(calendar)
                            }
                        } else {
                            cfsStart.dayStart
                        }
                    }

                // History is requested from the computed week start, and a null result ends the
                // block with null.
                val historyForecast = forecastRepository
                    .fetchHistoryForecast(
                        lat = latitude,
                        lon = longitude,
                        time = historyForecastStart
                    )
                    ?: return@withContext null

                val forecasts = listOf(historyForecast, cfsForecast)
                // This holds the end of the last accepted day across both lists. Because it starts
                // at 0, the first day with a positive dayStart is always kept.
                var lastDayEndTime = 0L

                return@withContext LocationForecast(
                    latitude = latitude,
                    longitude = longitude,
                    data = forecasts.fold(ArrayList<DayForecast>()) { accumulator, forecast ->
                        forecast.data.forEach {
                            // History is folded first, so CFS days that start at or before the
                            // last kept day's end are dropped as overlaps. Each list must be in
                            // time order, because a day that comes after a later day is skipped.
                            if (it.dayStart> lastDayEndTime) {
                                accumulator += it
                                lastDayEndTime = it.dayEnd
                            }
                        }
                        accumulator
                    },
                    times = Times(emptySet(), emptySet(), ItemLimit(20)),
                    context = forecasts.last().context
                )
            }
            // Error covers any null from the IO block: a missing CFS forecast, empty CFS days or a
            // missing history forecast.
            if (forecast == null) {
                postValue(FetchDataResultHolder(FetchDataResult.Error, null))
                return@launch
            }

            // The zone ID comes from TimeZoneLookup for the coordinates converted to Float, and
            // the same string feeds both the calendar and the moon phase call.
            val timeZone = TimeZoneLookup.timeZoneIds[TimeZoneLookup.timeZoneIndex(
                latitude.toFloat(),
                longitude.toFloat()
            )]


            val monthForecast = forecast
            // This is the pixel width of one of seven columns, using integer division, for example
            // 1080 / 7 = 154.
            val itemWidth = context.resources.displayMetrics.widthPixels / 7
            val calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
            // Each merged day gives one Date taken at its dayStart. Because calendar.time returns
            // a new Date on every call, reusing the calendar does not alias the entries.
            val moonStateDates = monthForecast.data
                .map {
                    CalendarUtils.setTimestamp(calendar, it.dayStart)
                    calendar.time
                }
            // Moon phases are computed after the IO block has finished, outside the IO dispatcher.
            val moonPhaseForecast = moonPhaseInteractor.getMoonPhaseForecast(
                timeZone = timeZone,
                dates = moonStateDates,
                itemWidth = itemWidth
            )
            // Success carries the merged weather forecast together with moon phases for the same
            // days.
            postValue(FetchDataResultHolder(FetchDataResult.Success, MonthForecast(forecast, moonPhaseForecast)))

        }
    }
}
