/*
 * Two kinds of scroll events: pressure and weekday forecast.
 */
package co.sytalia.windylite.ui.forecast.health.pressure.scroll

enum class ScrollEventType {
    Pressure,
    WeekDayForecast
}
