/*
 * Holds one flag, becamePro, which stays false unless it is set.
 */
package co.sytalia.windylite.api.response

import serialization.SerializedName

import androidx.annotation.Keep

@Keep
class ReferralProgramBecomePro {
    @SerializedName(value = "becamePro")
    var becamePro: Boolean = false
}
