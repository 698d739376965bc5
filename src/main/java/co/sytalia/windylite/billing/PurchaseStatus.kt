/*
 * Holds the subscription status string mapped from JSON key windy_subscription_status, possibly
 * null.
 */
package co.sytalia.windylite.billing

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class PurchaseStatus(@JsonKey("windy_subscription_status") val status: String?)
