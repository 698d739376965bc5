// Stand-in for Google Play Billing's BillingClientStateListener (com.android.billingclient:billing).
package com.android.billingclient.api

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}
