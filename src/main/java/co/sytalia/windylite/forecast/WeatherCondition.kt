/*
 * Lists the weather conditions: clear sky, plus three numbered variants each of cloudy, rain, snow
 * and mixed rain-snow.
 */
package co.sytalia.windylite.forecast

enum class WeatherCondition {
    ClearSky,
    Cloudy1,
    Cloudy2,
    Cloudy3,
    Rain1,
    Rain2,
    Rain3,
    Snow1,
    Snow2,
    Snow3,
    RainSnow1,
    RainSnow2,
    RainSnow3,
}
