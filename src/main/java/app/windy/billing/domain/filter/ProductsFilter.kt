/*
 * Turns the latest non-null sku list and the product details state into a ProductsState flow that
 * re-emits whenever either source emits. A details error maps to Error, and any other non-success
 * state maps to Idle.
 */
package app.windy.billing.domain.filter

import kotlinx.coroutines.flow.filterNotNull
import app.windy.billing.data.repository.billing.ProductDetailsStateHolder
import app.windy.billing.data.state.product.ProductsState
import co.sytalia.windylite.billing.product.ProductsStore
import debug.DebugSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import billing.DetailsSuccess
import states.DetailsError

class ProductsFilter(
    debug: DebugSettings,
) {

    // The sku list comes from the shared products store
    fun getProductsState(
        productDetailsSupplier: ProductDetailsStateHolder,
    ): Flow<ProductsState> = combine(
        ProductsStore.skuUpdates.filterNotNull(),
        productDetailsSupplier.flow,
    ) { skuList, productDetailsState ->
        when (productDetailsState) {
            is DetailsError -> ProductsState.Error
            is DetailsSuccess -> {
                // An empty sku list stays Idle even after the details have loaded.
                if (skuList.isEmpty()) ProductsState.Idle else {
                    // Products follow the sku-list order, and skus without a matching detail are
                    // dropped: skus [a, b, c] with details for c and a give [a, c].
                    ProductsState.Success(
                        products = skuList.mapNotNull { skuId ->
                            productDetailsState.details.firstOrNull { it.id == skuId }
                        }
                    )
                }
            }
            else -> ProductsState.Idle
        }
    }

}
