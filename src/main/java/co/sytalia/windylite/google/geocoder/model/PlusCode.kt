package co.sytalia.windylite.google.geocoder.model

import af.b_2
import androidx.annotation.Keep

/**
 * Both fields are nullable, so a missing part of plus_code is null.
 */
@Keep
data class PlusCode (
    @b_2("compound_code" ) val compoundCode: String? = null,
    @b_2("global_code"   ) val globalCode   : String? = null
)
