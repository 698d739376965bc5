/*
 * Suspending extension that builds the acknowledgement parameters and sends them through this
 * billing's client.
 */
package app.windy.billing.client.google

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase

internal suspend fun GooglePlayBilling.handlePurchaseCoroutine(
    params: AcknowledgePurchaseParams.Builder,
) {
    billingClient.acknowledgePurchase(params.build())
}
