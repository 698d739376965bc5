/*
 * Wraps one flag read from the "becamePro" key, false by default.
 */
package app.windy.network.data.referral

import serialization.FieldName

import androidx.annotation.Keep

@Keep
data class ReferralBecamePro(
    @field:FieldName("becamePro")
    val isPro: Boolean = false
)
