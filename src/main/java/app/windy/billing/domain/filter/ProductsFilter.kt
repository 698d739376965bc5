package app.windy.billing.domain.filter

import androidx.datastore.core.q_2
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
        q_2(ProductsStore.skuUpdates, 3),
        productDetailsSupplier.flow,
    ) { skuList, productDetailsState ->
        when (productDetailsState) {
            is DetailsError -> ProductsState.Error
            is DetailsSuccess -> {
                if (skuList.isEmpty()) ProductsState.Idle else {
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
