// Stand-in for Google Play Billing's BillingFlowParams (com.android.billingclient:billing): the products
// (details and offer token) a purchase flow is started for. BuyProViewModel builds it.
package com.android.billingclient.api

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {

    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String?) {

        class Builder {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null

            fun setProductDetails(productDetails: ProductDetails): Builder = apply { this.productDetails = productDetails }

            fun setOfferToken(offerToken: String): Builder = apply { this.offerToken = offerToken }

            /**
             * Only productDetails is required here, while Play Billing also rejects a
             * subscription's ProductDetailsParams built without an offer token.
             */
            fun build(): ProductDetailsParams =
                ProductDetailsParams(requireNotNull(productDetails) { "ProductDetails is required" }, offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder {
        private var productDetailsParamsList: List<ProductDetailsParams> = emptyList()

        fun setProductDetailsParamsList(productDetailsParamsList: List<ProductDetailsParams>): Builder =
            apply { this.productDetailsParamsList = productDetailsParamsList.toList() }

        fun build(): BillingFlowParams {
            require(productDetailsParamsList.isNotEmpty()) { "Details of the products must be provided." }
            return BillingFlowParams(productDetailsParamsList)
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
