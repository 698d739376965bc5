/*
 * Content kinds whose toString returns a stored name, spelled the same as the constant.
 */
package co.sytalia.windylite.analytics

enum class ContentType(private val typeName: String) {
    Place("Place"),
    MonthForecast("MonthForecast");

    override fun toString(): String {
        return typeName
    }
}
