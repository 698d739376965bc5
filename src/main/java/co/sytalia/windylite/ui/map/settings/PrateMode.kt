/*
 * Lists the two choices, Radar and Forecast, for prate display.
 */
package co.sytalia.windylite.ui.map.settings

enum class PrateMode {
    Radar,
    Forecast,
}
