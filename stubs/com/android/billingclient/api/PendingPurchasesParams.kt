// Stand-in for Google Play Billing's PendingPurchasesParams (com.android.billingclient:billing).
package com.android.billingclient.api

/**
 * build copies the Builder's one flag, which stays false until enableOneTimeProducts is called.
 */
class PendingPurchasesParams private constructor(val oneTimeProductsEnabled: Boolean) {

    class Builder {
        private var oneTimeProducts = false

        fun enableOneTimeProducts(): Builder = apply { oneTimeProducts = true }

        fun build(): PendingPurchasesParams = PendingPurchasesParams(oneTimeProducts)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
