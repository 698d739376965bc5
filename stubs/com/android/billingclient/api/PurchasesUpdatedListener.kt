// Stand-in for Google Play Billing's PurchasesUpdatedListener (com.android.billingclient:billing).
package com.android.billingclient.api

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}
