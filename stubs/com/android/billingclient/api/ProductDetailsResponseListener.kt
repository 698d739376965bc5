// Stand-in for Google Play Billing's ProductDetailsResponseListener (com.android.billingclient:billing).
package com.android.billingclient.api

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}
