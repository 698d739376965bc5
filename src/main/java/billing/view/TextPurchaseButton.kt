/*
 * Purchase button that shows only a title: it inflates its layout into itself and keeps a
 * reference to the title view. Both price methods do nothing, so callers can drive it like the
 * other variants.
 */
package billing.view

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.windy.billing.client.api.data.product.ProductDetails
import app.ui.purchase.ButtonStyleConfig
import com.cynovik.weather.R

internal class TextPurchaseButton(context: Context, config: ButtonStyleConfig) : PurchaseButton(context, config) {

    private val titleView: AppCompatTextView

    init {
        val view = View.inflate(context, R.layout.text_purchase_button, this)

        titleView = view.findViewById(R.id.purchaseTitle)
    }

    override fun bindPrices(sku: ProductDetails, fakeSku: ProductDetails) {
        // This button shows no price
    }

    override fun setTitle(text: String) {
        titleView.text = text
    }

    override fun setSku(sku: ProductDetails) {
        // This button shows no price
    }

}
