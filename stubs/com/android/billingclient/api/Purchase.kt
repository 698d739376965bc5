// Stand-in for Google Play Billing's Purchase (com.android.billingclient:billing): a purchase read from
// its JSON. The stand-in BillingClient makes one only when a test has set it to answer paid.
// `c` (the JSON) and `a()` (the product ids) are the names GooglePlayBilling reads.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {

    @JvmField
    val c: JSONObject = JSONObject(originalJson)

    fun a(): List<String> = products

    val products: List<String>
        get() {
            val ids = c.optJSONArray("productIds")
            if (ids != null) return List(ids.length()) { ids.getString(it) }
            return if (c.has("productId")) listOf(c.optString("productId")) else emptyList()
        }

    val orderId: String?
        get() = c.optString("orderId").ifEmpty { null }

    val purchaseToken: String
        get() = c.optString("token", c.optString("purchaseToken"))

    val packageName: String
        get() = c.optString("packageName")

    val purchaseTime: Long
        get() = c.optLong("purchaseTime")

    /** PurchaseState: 4 in the JSON is PENDING, anything else PURCHASED. */
    val purchaseState: Int
        get() = if (c.optInt("purchaseState", 1) == 4) PurchaseState.PENDING else PurchaseState.PURCHASED

    val isAcknowledged: Boolean
        get() = c.optBoolean("acknowledged", true)

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    override fun toString(): String = "Purchase. Json: $originalJson"
}
