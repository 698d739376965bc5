package app.windy.billing.data.repository.billing

import androidx.appcompat.app.h0_2
import app.windy.network.wrapper.BillingApiWrapper
import debug.DebugSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseRepository(
    wrapper: BillingApiWrapper,
    debug: DebugSettings
) : h0_2<BillingApiWrapper>(wrapper, debug) {

    /**
     * Both calls run on Dispatchers.IO, so they can be awaited from the main thread; each returns
     * whatever the underlying call returns.
     */
    suspend fun registerInApp(
        id: String,
        token: String
    ) = withContext(Dispatchers.IO) {
        a.registerInApp(
            id,
            token
        )
    }

    suspend fun subscribeInApp(
        id: String,
        token: String
    ) = withContext(Dispatchers.IO) {
        a.subscribeInApp(
            id,
            token
        )
    }
}
