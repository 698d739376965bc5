/*
 * Pairs one day's forecast with a moon state in a single value.
 */
package co.sytalia.windylite.ui.month.week

import forecast.DayForecast
import app.moonphase.MoonState

data class WeekDayData(val dayForecast: DayForecast, val moonState: MoonState)
