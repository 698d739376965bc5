// Stand-in for Google Play Billing's QueryPurchasesParams (com.android.billingclient:billing): the
// product type ("inapp" or "subs") whose owned purchases are asked for.
package com.android.billingclient.api

class QueryPurchasesParams private constructor(val productType: String) {

    class Builder {
        private var productType: String? = null

        fun setProductType(productType: String): Builder = apply { this.productType = productType }

        fun build(): QueryPurchasesParams =
            QueryPurchasesParams(requireNotNull(productType) { "Product type must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
