package app.windy.billing.data.repository.billing

import app.windy.billing.client.api.ProductsHolder
import debug.DebugSettings
import kotlinx.coroutines.flow.MutableStateFlow
import result.ProductsResult

class BillingDataSource(
    val billing: ProductsHolder,
    debug: DebugSettings,
    val productDetailsStateHolder: ProductDetailsStateHolder,
) {
    val stateFlow = MutableStateFlow<ProductsResult>(ProductsResult.Idle)

    /**
     * The listener is set before refresh so updates from that refresh are not missed; stateFlow
     * stays Idle until then.
     */
    init {
        billing.setListener(this)
        billing.refresh()
    }
}
