/*
 * Purchase button with a title and a single price, both set through views found after inflating
 * its layout into itself.
 */
package billing.view

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.windy.billing.client.api.data.product.ProductDetails
import app.ui.purchase.ButtonStyleConfig
import com.cynovik.weather.R

internal class TwoPricePurchaseButton(context: Context, config: ButtonStyleConfig) : PurchaseButton(context, config) {

    private val priceView: AppCompatTextView
    private val titleView: AppCompatTextView

    init {
        // Passing this as the root attaches the inflated layout to the button and returns the
        // button itself, so findViewById searches its children.
        val view = View.inflate(context,
            R.layout.two_pain_purchase_button, this)

        priceView = view.findViewById(R.id.buttonPrice)
        titleView = view.findViewById(R.id.purchaseTitle)
    }

    /**
     * The comparison product is ignored, so this has the same effect as setSku(sku).
     */
    override fun bindPrices(sku: ProductDetails, fakeSku: ProductDetails) {
        priceView.text = getPriceText(sku)
    }

    override fun setTitle(text: String) {
        titleView.text = text
    }

    override fun setSku(sku: ProductDetails) {
        priceView.text = getPriceText(sku)
    }

}
