/*
 * Enumerates the two step kinds a forecast can use: Hour and Hour3.
 */
package co.sytalia.windylite.forecast

enum class ForecastStep {
    Hour,
    Hour3,
}
