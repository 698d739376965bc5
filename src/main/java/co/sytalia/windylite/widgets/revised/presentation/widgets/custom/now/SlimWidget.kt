/*
 * Adds nothing to CustomWeatherWidget; it exists only as a separate provider class.
 */
package co.sytalia.windylite.widgets.revised.presentation.widgets.custom.now

class SlimWidget : CustomWeatherWidget()
