/*
 * Builds the AnalyticsEventData of a purchase-funnel event from the product the user chose. It
 * copies the product's id, price and USD price, and adds the screen, launch count and paywall id
 * the caller passes. The add-to-cart event reuses the checkout builder, which lists the screen's
 * product ids; the start-checkout event lists the selected feature ids instead.
 */
package app.logging

import app.analytics.model.AnalyticsEventData
import app.windy.billing.client.api.data.product.ProductDetails

/** Maps the product a purchase-funnel event is about to the data the trackers send. */
class AnalyticsEventFactory {

    /**
     * Gives exactly the same data as createCheckoutEventData for the same arguments.
     */
    fun addToCartEvent(
        product: ProductDetails,
        referredScreen: String,
        numberOfLaunches: Int,
        screenProducts: List<ProductDetails>,
        screenID: String
    ): AnalyticsEventData = createCheckoutEventData(product, referredScreen, numberOfLaunches, screenProducts, screenID)

    /**
     * An empty screenProducts gives a null productIds rather than an empty string; products "a"
     * and "b" give "a,b".
     */
    fun createCheckoutEventData(
        productDetails: ProductDetails,
        referredScreen: String,
        numberOfLaunches: Int,
        screenProducts: List<ProductDetails>,
        screenID: String
    ): AnalyticsEventData = AnalyticsEventData(
        productDetails.id,
        productDetails.price,
        productDetails.priceUSD,
        screenProducts.takeIf { it.isNotEmpty() }?.let { joinProductIds(it) },
        referredScreen,
        numberOfLaunches,
        screenID
    )

    /**
     * Feature ids are joined with commas as given, or null when the list is empty.
     */
    fun createStartCheckoutEvent(
        productDetails: ProductDetails,
        referredScreen: String,
        numberOfLaunches: Int,
        selectedFeatureIds: List<String>,
        screenID: String
    ): AnalyticsEventData = AnalyticsEventData(
        productDetails.id,
        productDetails.price,
        productDetails.priceUSD,
        selectedFeatureIds.takeIf { it.isNotEmpty() }?.joinToString(","),
        referredScreen,
        numberOfLaunches,
        screenID
    )

    /**
     * Keeps list order and any duplicate ids.
     */
    fun joinProductIds(products: List<ProductDetails>): String = products.joinToString(",") { it.id }
}
