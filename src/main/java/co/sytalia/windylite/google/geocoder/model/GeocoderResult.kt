/*
 * Models one geocoding result as decoded by Gson, with its components, formatted text, place id,
 * plus code and type tags. getAddressComponent is the lookup GoogleGeocoder uses to fill each
 * address field. equals and hashCode compare both arrays by content.
 */
package co.sytalia.windylite.google.geocoder.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class GeocoderResult(
    @SerializedName("address_components" ) val addressComponents: Array<AddressComponent>? = null,
    @SerializedName("formatted_address"  ) val formattedAddress: String? = null,
    @SerializedName("place_id"           ) val placeId: String? = null,
    @SerializedName("plus_code"          ) val plusCode: PlusCode? = null,
    @SerializedName("types"              ) val types: Array<String>? = null
) {
    /**
     * Scans components in response order, takes the first whose types contain the tag, then
     * applies its long/short fallback. For example, asking for "locality" in Long form from a
     * component tagged [locality, political] that has only shortName "Wien" returns "Wien".
     */
    fun getAddressComponent(addressComponent: String, addressComponentType: AddressComponentType): String? =
        addressComponents?.firstOrNull {
            // A component with null types never matches, and null addressComponents gives null.
            it.types?.contains(addressComponent) ?: false
        }?.getWithType(addressComponentType)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GeocoderResult

        if (addressComponents != null) {
            if (other.addressComponents == null) return false
            if (!addressComponents.contentEquals(other.addressComponents)) return false
        } else if (other.addressComponents != null) return false
        if (formattedAddress != other.formattedAddress) return false
        if (placeId != other.placeId) return false
        if (plusCode != other.plusCode) return false
        if (types != null) {
            if (other.types == null) return false
            if (!types.contentEquals(other.types)) return false
        } else if (other.types != null) return false

        return true
    }

    /**
     * Mirrors equals field by field, using content hashes for the arrays, so equal results hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = addressComponents?.contentHashCode() ?: 0
        result = 31 * result + (formattedAddress?.hashCode() ?: 0)
        result = 31 * result + (placeId?.hashCode() ?: 0)
        result = 31 * result + (plusCode?.hashCode() ?: 0)
        result = 31 * result + (types?.contentHashCode() ?: 0)
        return result
    }
}
