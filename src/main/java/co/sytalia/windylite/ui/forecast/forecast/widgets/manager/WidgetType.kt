/*
 * Lists eight widget kinds as plain constants with no data; declaration order fixes each ordinal.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets.manager

enum class WidgetType {
    Now,
    Day,
    Week,
    MonthForecastButton,
    PrecipitationMap,
    Pressure,
    HealthBanner,
    Health
}
