/*
 * Base view for purchase buttons: it paints a background built from the style config. Each
 * subclass then inflates its own layout and decides which of title, price and struck-out
 * comparison price it shows. Being sealed, it can be extended only within this package and module.
 */
package billing.view

import android.content.Context
import android.widget.FrameLayout
import app.windy.billing.client.api.data.product.ProductDetails
import app.windy.billing.client.api.data.product.ProductType
import app.ui.purchase.ButtonStyleConfig
import app.ui.purchase.PurchaseButtonDrawable
import co.sytalia.windylite.util.ViewHelpers
import file.classify.DrawableUtils

sealed class PurchaseButton(context: Context, config: ButtonStyleConfig) : FrameLayout(context) {

    init {
        // The base init runs before any subclass init, so the background is in place before a
        // subclass inflates its layout on top of it.
        background = DrawableUtils.createBackground(PurchaseButtonDrawable(config))
    }

    abstract fun setTitle(text: String)

    abstract fun setSku(sku: ProductDetails)

    abstract fun bindPrices(sku: ProductDetails, fakeSku: ProductDetails)

    /**
     * A Forever product without a trial shows its raw price. Every other product is formatted by
     * ViewHelpers.A.
     */
    fun getPriceText(sku: ProductDetails) = if (sku.isNoTrial && sku.type == ProductType.Forever) {
        sku.price
    } else {
        ViewHelpers.A(context, sku, true)
    }

}
