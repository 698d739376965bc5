// Stand-in for the Kotlin extensions of Google Play Billing (com.android.billingclient:billing-ktx):
// acknowledgePurchase as a suspend call.
package com.android.billingclient.api

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult = acknowledge(params)
