/*
 * Lists weather layers; toString gives each layer's key, so PrateHour becomes "prate-hour".
 */
package co.sytalia.windylite.api.model.weather

enum class WeatherParameter(private val value : String) {
    Wind("wind"),
    Prate("prate"),
    PrateHour("prate-hour");

    override fun toString(): String {
        return value
    }
}
