/*
 * Forwards in-app purchase ids and tokens to the billing API wrapper inherited from ApiRepository,
 * running each call on Dispatchers.IO.
 */
package app.windy.billing.data.repository.billing

import app.windy.network.ApiRepository
import app.windy.network.wrapper.BillingApiWrapper
import debug.DebugSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseRepository(
    wrapper: BillingApiWrapper,
    debug: DebugSettings
) : ApiRepository<BillingApiWrapper>(wrapper, debug) {

    suspend fun registerInApp(
        id: String,
        token: String
    ) = withContext(Dispatchers.IO) {
        // Returns the wrapper's result unchanged; anything the wrapper throws propagates to the
        // caller.
        wrapper.registerInApp(
            id,
            token
        )
    }

    suspend fun subscribeInApp(
        id: String,
        token: String
    ) = withContext(Dispatchers.IO) {
        wrapper.subscribeInApp(
            id,
            token
        )
    }
}
