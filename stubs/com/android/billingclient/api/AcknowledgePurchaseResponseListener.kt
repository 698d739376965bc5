// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (com.android.billingclient:billing).
package com.android.billingclient.api

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}
