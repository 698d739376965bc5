/*
 * Registers a second widget provider that inherits all of WeatherWidget's lifecycle handling
 * unchanged.
 */
package co.sytalia.windylite.widgets.revised.presentation.widgets.main

class BasicWeatherWidget : WeatherWidget()
