/*
 * Pairs an optional location weather forecast with its moon phase forecast.
 */
package co.sytalia.windylite.ui.month

import app.moonphase.MoonPhaseForecast
import forecast.LocationForecast

data class MonthForecast(val weatherForecast: LocationForecast?, val moonForecast: MoonPhaseForecast)
