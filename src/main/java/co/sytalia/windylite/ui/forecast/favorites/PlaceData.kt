/*
 * Plain id and coordinates of one place, used for background forecast lookups.
 */
package co.sytalia.windylite.ui.forecast.favorites

data class PlaceData(
    val id: String,
    val lat: Double,
    val lon: Double
)
