/*
 * Lists forecast source identifiers.
 */
package co.sytalia.windylite.api.model.weather

enum class WeatherModel(private val value : String) {
    GFS("gfs"),
    ECMWF("ecmwf"),
    Radars("radars");

    /**
     * Returns the lowercase key, so ECMWF turns into "ecmwf" in strings.
     */
    override fun toString(): String {
        return value
    }
}
