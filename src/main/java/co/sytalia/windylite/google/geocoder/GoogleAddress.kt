/*
 * Address parts, from street up to country and postal code, any of which may be null;
 * GoogleAddressTransaction stores them as a place record.
 */
package co.sytalia.windylite.google.geocoder

data class GoogleAddress(
    val thoroughfare: String?,
    val neighborhood: String?,
    val sublocality: String?,
    val locality: String?,
    val subAdminArea: String?,
    val adminArea: String?,
    val countryName: String?,
    val postalCode: String?
)
