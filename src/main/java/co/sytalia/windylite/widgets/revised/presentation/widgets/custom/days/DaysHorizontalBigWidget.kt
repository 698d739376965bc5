/*
 * Adds no code: a second provider class with DaysWeatherWidget's exact behaviour.
 */
package co.sytalia.windylite.widgets.revised.presentation.widgets.custom.days

class DaysHorizontalBigWidget : DaysWeatherWidget()
