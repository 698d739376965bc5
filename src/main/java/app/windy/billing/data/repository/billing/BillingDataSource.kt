/*
 * Exposes billing results through a state flow that starts at Idle before any result arrives.
 */
package app.windy.billing.data.repository.billing

import app.billing.result.BillingResult
import app.windy.billing.client.api.Billing
import debug.DebugSettings
import kotlinx.coroutines.flow.MutableStateFlow

class BillingDataSource(
    val billing: Billing,
    debug: DebugSettings,
    val productDetailsStateHolder: ProductDetailsStateHolder,
) {
    val stateFlow = MutableStateFlow<BillingResult>(BillingResult.Idle)

    init {
        // Registering the listener before calling refresh lets any callback the refresh triggers
        // reach this object.
        billing.setListener(this)
        billing.refresh()
    }
}
