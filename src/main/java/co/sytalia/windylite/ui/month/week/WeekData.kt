/*
 * One week's day entries plus the prev and next forecasts, which WeekView averages into the
 * chart's end points.
 */
package co.sytalia.windylite.ui.month.week

import forecast.DayForecast

data class WeekData(
    val days: List<WeekDayData>,
    val prev: DayForecast,
    val next: DayForecast
)
