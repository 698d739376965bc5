/*
 * Snapshot of values read by the collectors in this package: ProgressMapCollector and
 * CarouselItemsMapCollector pull out progress and carouselItems, and
 * FilterNotButtonProductsCollector drops any State whose buttonProducts is null.
 */
package co.sytalia.windylite.ui.pro

import app.windy.billing.client.api.data.product.ProductDetails
import co.sytalia.windylite.core.CoreResultHandler
import co.sytalia.windylite.ui.pro.carousel.CarouselItem

data class State(
        val products: List<ProductDetails>?,
        val buttonProducts: BuyProSelectionListener?,
        val progress: Boolean,
        val carouselItems: List<CarouselItem>?,
        val restoreState: RestoreState?,
        val isSale: Boolean,
        val isFakeSale: Boolean,
        val salePercent: Int?,
        val expirationDate: Long,
        val paywallNoTimer: Boolean
): CoreResultHandler
