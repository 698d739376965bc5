/*
 * Starts the billing flow for the product the top purchase button passes in, using the fragment's
 * current activity.
 */
package co.sytalia.windylite.ui.pro.carousel

import app.windy.billing.client.api.data.product.ProductDetails

internal class CarouselBuyProFragmentInitPurchaseButtons1(
    private val carouselFragment: CarouselBuyProFragment
) : (ProductDetails) -> Unit {
    override fun invoke(sku: ProductDetails) {
        carouselFragment.viewModel.launchBillingFlow(carouselFragment.requireActivity(), sku)
    }
}
