/*
 * Registers a purchase token with the backend on the IO dispatcher, at most once per token as
 * tracked by the registered-purchase repository. Forever products go through registerInApp and all
 * others through subscribeInApp. A successful registration is recorded, so later calls with that
 * token return an empty state.
 */
package app.windy.billing.domain.purchase

import app.windy.billing.client.api.data.product.ProductType
import app.windy.billing.data.register.RegisteredPurchaseRepository
import app.windy.billing.data.repository.billing.PurchaseRepository
import app.windy.core.state.State
import app.windy.network.billing.PurchaseStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import z2.PurchaseInfo

class RegisterPurchaseUseCase(
    private val purchaseRepository: PurchaseRepository,
    private val registeredPurchaseRepository: RegisteredPurchaseRepository,
) {

    suspend fun use(param: PurchaseInfo): State<Boolean> = withContext(Dispatchers.IO) {
        var result: Boolean
        val productId = param.productDetails.id
        val token = param.token

        if (!registeredPurchaseRepository.isRegistered(token)) {
            val status: PurchaseStatus? = if (param.productDetails.type == ProductType.Forever) {
                purchaseRepository.registerInApp(productId, token)
            } else {
                purchaseRepository.subscribeInApp(productId, token)
            }

            val statusName = status?.status
            // Only the status names "basic" and "PRO" count as success. A null status or any other
            // name gives false and leaves the token unregistered, so a later call tries again.
            result = statusName == "basic" || statusName == "PRO"
            if (result) {
                registeredPurchaseRepository.add(token)
            }
        } else {
            // An already registered purchase yields an empty state
            return@withContext State<Boolean>(State.Empty())
        }

        State<Boolean>(result)
    }

}
