/*
 * Wraps a count read from "referredUsersCount", with zero as its default.
 */
package app.windy.network.data.referral

import serialization.FieldName

import androidx.annotation.Keep

@Keep
data class ReferredUsersCount(
    @field:FieldName("referredUsersCount")
    val count: Int = 0
)
