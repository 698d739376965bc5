/*
 * Gson model of a geocoding reply, holding an optional plus code, a results array and a status
 * string. @Keep stops code shrinking from renaming the fields that Gson reads by reflection.
 * equals and hashCode are overridden because the data-class defaults would compare the array by
 * reference.
 */
package co.sytalia.windylite.google.geocoder

import com.google.gson.annotations.SerializedName
import co.sytalia.windylite.google.geocoder.model.GeocoderResult
import co.sytalia.windylite.google.geocoder.model.PlusCode
import androidx.annotation.Keep
import java.util.Locale

@Keep
data class GeocoderResponse(
    @SerializedName(value = "plus_code") val plusCode: PlusCode? = null,
    @SerializedName(value = "results") val results: Array<GeocoderResult>? = null,
    @SerializedName(value = "status") val status: String? = null
) {

    /**
     * The comparison ignores case under the default locale, and a null status counts as not ok.
     */
    fun isOk(): Boolean = status?.lowercase(Locale.getDefault())?.equals("ok") == true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GeocoderResponse

        if (plusCode != other.plusCode) return false
        if (results != null) {
            if (other.results == null) return false
            if (!results.contentEquals(other.results)) return false
        } else if (other.results != null) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = plusCode?.hashCode() ?: 0
        // contentHashCode matches the contentEquals check in equals, so equal responses get equal
        // hashes.
        result = 31 * result + (results?.contentHashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }
}
