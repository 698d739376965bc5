package registry

import app.billing.model.Product
import app.windy.billing.client.api.data.product.ProductDetails
import app.windy.billing.client.api.data.product.ProductType
import debug.DebugSettings

/**
 * The products billing asks the store about and the store's details for each, as they arrive.
 */
class ProductRegistry(
    val productList: List<Product>,
    private val logger: DebugSettings
) {
    val detailsMap = LinkedHashMap<Product, com.android.billingclient.api.ProductDetails>()

    /**
     * Loaded once the store has answered for every product.
     */
    val isLoaded: Boolean
        get() = productList.all { detailsMap.containsKey(it) }

    /**
     * The app's view of a product: the store's price (the paid phase of a subscription).
     */
    fun toProductDetails(product: Product, details: com.android.billingclient.api.ProductDetails): ProductDetails {
        val oneTime = details.oneTimePurchaseOfferDetails
        val phase = details.subscriptionOfferDetails?.firstOrNull()
            ?.pricingPhases?.pricingPhaseList?.lastOrNull()
        return ProductDetails(
            product.id,
            details.name,
            details.description,
            product.type,
            oneTime?.formattedPrice ?: phase?.formattedPrice ?: "",
            product.isNoTrial,
            oneTime?.priceAmountMicros ?: phase?.priceAmountMicros ?: 0L,
            oneTime?.priceCurrencyCode ?: phase?.priceCurrencyCode ?: "",
            product.price,
            0L
        )
    }
}
