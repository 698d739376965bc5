package co.sytalia.windylite.ui.pro

import app.windy.billing.client.api.data.product.ProductDetails

/**
 * Holds a main product and a no-trial product together, and implements BuyProSelectionListener.
 */
data class DefaultButtonProducts(
    val mainProduct: ProductDetails,
    val noTrialProduct: ProductDetails
) : BuyProSelectionListener
