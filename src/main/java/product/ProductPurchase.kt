package product

import app.windy.billing.client.api.data.product.ProductDetails
import app.windy.billing.client.api.data.product.ProductType
import z2.PurchaseInfo

/**
 * A purchase the store reported, with the app's details of its product. Subscriptions renew.
 */
class ProductPurchase(
    productDetails: ProductDetails,
    order: String,
    token: String,
    acknowledged: Boolean,
    val fromPurchasesUpdate: Boolean
) : PurchaseInfo(productDetails, order, token, productDetails.type != ProductType.Forever, acknowledged)
