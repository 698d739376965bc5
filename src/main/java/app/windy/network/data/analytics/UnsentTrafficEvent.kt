/*
 * JSON record of an unsent purchase event, with product_id mapped to sku.
 */
package app.windy.network.data.analytics

import androidx.annotation.Keep
import json.JsonName

@Keep
data class UnsentTrafficEvent(
        @JsonName("id") val id: Long,
        @JsonName("product_id") val sku: String,
        @JsonName("order_id") val orderId: String
)
