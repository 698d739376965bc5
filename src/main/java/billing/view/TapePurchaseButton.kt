/*
 * Sale-style purchase button showing a current price, a struck-through comparison price, a title
 * and a tape label, all coloured and worded from the style config. bindPrices fills both prices,
 * while setSku refreshes only the current price, so the comparison price keeps whatever was last
 * bound.
 */
package billing.view

import android.content.Context
import android.graphics.Paint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.windy.billing.client.api.data.product.ProductDetails
import app.ui.purchase.ButtonStyleConfig
import com.cynovik.weather.R
import androidx.core.content.ContextCompat

internal class TapePurchaseButton(context: Context, config: ButtonStyleConfig) : PurchaseButton(context, config) {

    private val priceView: AppCompatTextView
    private val fakePriceView: AppCompatTextView
    private val titleView: AppCompatTextView

    init {
        val view = View.inflate(context, R.layout.sale_purchase_button, this)

        priceView = view.findViewById(R.id.realPrice)
        fakePriceView = view.findViewById(R.id.fakePrice)
        val tapeView = view.findViewById<AppCompatTextView>(R.id.tapeView)
        titleView = view.findViewById(R.id.purchaseTitle)

        // OR-ing the flag adds strike-through while keeping the paint's other flags.
        fakePriceView.paintFlags = fakePriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // INVISIBLE, unlike GONE, keeps the tape's space in the layout, so disabling the label
        // does not shift the other views.
        if (!config.enabled) {
            tapeView.visibility = View.INVISIBLE
        } else {
            tapeView.text = config.subtitle
        }

        priceView.setTextColor(config.textRes)
        fakePriceView.setTextColor(config.textColor)
        titleView.setTextColor(config.textColor)
        // The title starts as the config's action text until setTitle replaces it.
        titleView.text = config.actionText

        tapeView.background = ContextCompat.getDrawable(context, R.drawable.ic_tape)
    }

    override fun bindPrices(sku: ProductDetails, fakeSku: ProductDetails) {
        priceView.text = getPriceText(sku)
        fakePriceView.text = getPriceText(fakeSku)
    }

    override fun setTitle(text: String) {
        titleView.text = text
    }

    override fun setSku(sku: ProductDetails) {
        priceView.text = getPriceText(sku)
    }

}
