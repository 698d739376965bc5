/*
 * Holds the subscription status string read from JSON; it may be null.
 */
package app.windy.network.billing

import androidx.annotation.Keep
import json.JsonName

@Keep
data class PurchaseStatus(
    @JsonName("windy_subscription_status")
    val status: String?
)
