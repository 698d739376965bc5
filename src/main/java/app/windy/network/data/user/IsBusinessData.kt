/*
 * Pairs a user id with a business flag, each bound to a JSON key of the same name.
 */
package app.windy.network.data.user

import json.JsonName

import androidx.annotation.Keep

@Keep
data class IsBusinessData(
    /** user id */
    @JsonName("userID")
    val userID: String,

    /** Is user business */
    @JsonName("isBusiness")
    val isBusiness: Boolean,
)
