/*
 * Chooses between a component's long and short name; other() gives the fallback form.
 */
package co.sytalia.windylite.google.geocoder.model

enum class AddressComponentType {
    Long,
    Short;

    fun other(): AddressComponentType = if (this == Long) Short else Long
}
