/*
 * Handles a tap on the top button by launching billing through the fragment's view model and
 * activity for the product it receives.
 */
package co.sytalia.windylite.ui.pro.blackfriday

import app.windy.billing.client.api.data.product.ProductDetails

internal class PurchaseTopListener(private val fragment: BlackFridayProFragment) :
    (ProductDetails) -> Unit {
    override fun invoke(sku: ProductDetails) {
        fragment.viewModel.launchBillingFlow(fragment.requireActivity(), sku)
    }
}
