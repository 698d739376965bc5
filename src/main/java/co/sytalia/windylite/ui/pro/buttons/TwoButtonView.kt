/*
 * Stacks two purchase buttons vertically with a spacer between them, and sends taps to callbacks
 * along with the product bound to each button. setButtonConfigs builds the buttons and must come
 * first. bindProducts or bindSkus then stores the products, fills the buttons and may change the
 * top title. The listeners read the stored products only when a button is tapped, so binding again
 * later changes what is delivered without rebuilding any views.
 */
package co.sytalia.windylite.ui.pro.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.social.TimeUtils
import app.ui.purchase.ButtonStyleConfig
import app.windy.billing.client.api.data.product.ProductDetails
import billing.view.PurchaseButton
import billing.view.createButton
import co.sytalia.windylite.billing.product.Product
import co.sytalia.windylite.billing.product.ProductPeriod
import com.cynovik.weather.R

class TwoButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_FLAGS
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var topButton: PurchaseButton
    private lateinit var bottomButton: PurchaseButton

    /**
     * Delivered to onTopSelected on a tap. bindSkus stores its mainSku argument here.
     */
    var lifetimeSku: ProductDetails? = null
    /**
     * Null until a bind call. A bottom tap before that throws on the !! in the listener, as does a
     * top tap for lifetimeSku.
     */
    var mainSku: ProductDetails? = null

    private val buttonFactory = TimeUtils()

    var onTopSelected: ((ProductDetails) -> Unit)? = null
    var onBottomSelected: ((ProductDetails) -> Unit)? = null

    init {
        orientation = VERTICAL
        // With a weightSum of 1, each child's weight reads as a fraction of the view's height.
        weightSum = 1f
    }

    fun setButtonConfigs(
        topButtonConfig: ButtonStyleConfig,
        bottomButtonConfig: ButtonStyleConfig,
    ) {
        // Must run before bindProducts or bindSkus, because both buttons are lateinit. Each call
        // replaces the three child views.
        removeAllViews()
        topButton = buttonFactory.createButton(
            context,
            topButtonConfig
        ).apply {
            // Zero height with weight 0.416 gives each button 41.6% of the height, which leaves
            // 16.8% for the spacer.
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                0, 0.416f
            )
        }
        bottomButton = buttonFactory.createButton(
            context,
            bottomButtonConfig
        ).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                0, 0.416f
            )
        }

        topButton.setOnClickListener {
            onTopSelected?.invoke(lifetimeSku!!)
        }
        bottomButton.setOnClickListener {
            onBottomSelected?.invoke(mainSku!!)
        }

        addView(topButton)
        // Spacer takes the weight left over by the two buttons
        addView(View(context).apply { layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f - 2 * 0.416f) })
        addView(bottomButton)
    }

    fun bindProducts(
        main: ProductDetails,
        lifetime: ProductDetails,
        fakeMain: ProductDetails,
        fakeLifetime: ProductDetails
    ) {
        lifetimeSku = lifetime
        mainSku = main

        topButton.bindPrices(lifetime, fakeLifetime)
        setTopTitle(lifetime)

        bottomButton.bindPrices(main, fakeMain)
    }

    private fun setTopTitle(lifetime: ProductDetails) {
        // first throws NoSuchElementException when no Product has this id, so every product bound
        // to the top button must be listed in Product.all.
        val joinProduct = Product.all.first { it.sku == lifetime.id }

        // Lifetime products keep the title the button already shows. Any other period replaces it
        // with the join text.
        if (joinProduct.period != ProductPeriod.Lifetime) {
            topButton.setTitle(context.getString(R.string.buy_pro_join_text))
        }
    }

    fun bindSkus(mainSku: ProductDetails, noTrialSku: ProductDetails) {
        lifetimeSku = mainSku
        this.mainSku = noTrialSku

        // The top button receives mainSku and the bottom button receives noTrialSku, the same
        // pairing as the fields set above.
        topButton.setSku(mainSku)
        setTopTitle(mainSku)
        bottomButton.setSku(noTrialSku)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
