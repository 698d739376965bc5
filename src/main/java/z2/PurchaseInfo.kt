/*
 * Base for purchase records compared by value: equals accepts any two PurchaseInfo instances, even
 * of different subclasses, whose five fields all match. hashCode combines the same fields, so
 * equal objects hash alike.
 */
package z2

import app.windy.billing.client.api.data.product.ProductDetails

abstract class PurchaseInfo(
    val productDetails: ProductDetails,
    val order: String,
    val token: String,
    val autoRenewing: Boolean,
    val acknowledged: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseInfo) return false
        if (productDetails != other.productDetails) return false
        if (order != other.order) return false
        if (token != other.token) return false
        if (autoRenewing != other.autoRenewing) return false
        return acknowledged == other.acknowledged
    }

    /**
     * Final, so subclasses cannot make it disagree with equals; each step multiplies by 31 and
     * adds the next field's hash.
     */
    final override fun hashCode(): Int {
        val autoRenewHash = if (autoRenewing) 1231 else 1237
        val ackHash = if (acknowledged) 1231 else 1237
        return (((productDetails.hashCode() * 31 + order.hashCode()) * 31 + token.hashCode()) * 31 + autoRenewHash) * 31 + ackHash
    }
}
