package co.sytalia.windylite.ui.pro

import co.sytalia.windylite.core.CoreResultHandler

/**
 * The lists and salePercent may be null; a state with null buttonProducts is dropped by
 * FilterNotButtonProductsCollector.
 */
data class State(
        val products: List<Any?>?,
        val buttonProducts: BuyProSelectionListener?,
        val progress: Boolean,
        val carouselItems: List<Any?>?,
        val isSale: Boolean,
        val isFakeSale: Boolean,
        val salePercent: Int?,
        val expirationDate: Long,
        val paywallNoTimer: Boolean
): CoreResultHandler
