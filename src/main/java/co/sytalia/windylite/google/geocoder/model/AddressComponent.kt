/*
 * Holds one Gson-mapped address component: its long and short names and the type tags it matches.
 * getWithType picks a name form and falls back to the other. equals and hashCode are written by
 * hand so the types array is compared by content, not by reference.
 */
package co.sytalia.windylite.google.geocoder.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
@Suppress("UnnecessaryVariable")
data class AddressComponent(
    @SerializedName("long_name" ) val longName: String? = null,
    @SerializedName("short_name") val shortName: String? = null,
    @SerializedName("types"     ) val types: Array<String>? = null
) {
    private fun getWithTypeInternal(preferredType: AddressComponentType): String? = when (preferredType) {
        AddressComponentType.Long -> { val value = longName; value }
        else -> { val value = shortName; value }
    }

    /**
     * Asking for Short when shortName is null and longName is "Vienna" returns "Vienna"; the
     * result is null only if both names are null.
     */
    fun getWithType(preferredType: AddressComponentType): String? =
        getWithTypeInternal(preferredType) ?: getWithTypeInternal(preferredType.other())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AddressComponent

        if (longName != other.longName) return false
        if (shortName != other.shortName) return false
        // Two null arrays count as equal; null against non-null does not.
        if (types != null) {
            if (other.types == null) return false
            if (!types.contentEquals(other.types)) return false
        } else if (other.types != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = longName?.hashCode() ?: 0
        result = 31 * result + (shortName?.hashCode() ?: 0)
        result = 31 * result + (types?.contentHashCode() ?: 0)
        return result
    }
}
