/*
 * Immutable value holding an alert's owner id, hour, place, coordinates, time zone offset and
 * whether it is enabled.
 */
package co.sytalia.windylite.repository.alert

data class Alert(
        val userId: String?,
        val hour: Int,
        val placeName: String?,
        val lat: Float?,
        val lon: Float?,
        val timeZoneOffset: String?,
        val enabled: Boolean
)
