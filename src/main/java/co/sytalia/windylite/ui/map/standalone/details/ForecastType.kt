/*
 * The forecast layer a details request is for: Wind, Radar or Prate.
 */
package co.sytalia.windylite.ui.map.standalone.details

enum class ForecastType {
    Wind,
    Radar,
    Prate,
}
