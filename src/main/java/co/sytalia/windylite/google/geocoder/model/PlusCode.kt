/*
 * Gson-mapped plus code of a result; both codes are optional and compared by data-class equals.
 */
package co.sytalia.windylite.google.geocoder.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class PlusCode (
    @SerializedName("compound_code" ) val compoundCode: String? = null,
    @SerializedName("global_code"   ) val globalCode   : String? = null
)
