package app.windy.billing.domain.filter

import androidx.datastore.core.q_2
import app.windy.billing.data.repository.billing.ProductDetailsSupplier
import app.windy.billing.data.state.product.ProductDetailsState
import app.windy.billing.data.state.product.ProductsState
import co.sytalia.windylite.billing.product.ProductsStore
import debug.DebugSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import sku.SkuListSupplier

class ProductsFilter(
    debug: DebugSettings,
) {

    // The sku list comes from the shared products store, not from skuListSupplier
    fun getProductsState(
        skuListSupplier: SkuListSupplier,
        productDetailsSupplier: ProductDetailsSupplier,
    ): Flow<ProductsState> = combine(
        q_2(ProductsStore.skuUpdates, 3),
        productDetailsSupplier.source.state,
    ) { skuList, productDetailsState ->
        when (productDetailsState) {
            is ProductDetailsState.Idle -> ProductsState.Idle
            is ProductDetailsState.Error -> ProductsState.Error
            is ProductDetailsState.Success -> {
                if (skuList.isEmpty()) ProductsState.Idle else {
                    ProductsState.Success(
                        products = skuList.mapNotNull { skuId ->
                            productDetailsState.productDetails.firstOrNull { it.id == skuId }
                        }
                    )
                }
            }
        }
    }

}
