/*
 * Groups mainProduct, lifetimeProduct, fakeMainProduct and fakeLifetimeProduct details; as a
 * BuyProSelectionListener it can fill State.buttonProducts.
 */
package co.sytalia.windylite.ui.pro

import app.windy.billing.client.api.data.product.ProductDetails

data class SaleButtonProducts(
        val mainProduct: ProductDetails,
        val lifetimeProduct: ProductDetails,
        val fakeMainProduct: ProductDetails,
        val fakeLifetimeProduct: ProductDetails
): BuyProSelectionListener
