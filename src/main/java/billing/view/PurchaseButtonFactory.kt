package billing.view

import android.content.Context
import app.social.TimeUtils
import app.ui.purchase.ButtonStyleConfig
import co.sytalia.windylite.ui.pro.buttons.PurchaseButtonConfig

/**
 * The purchase button for a config's type: a text button, a two-price button or a sale button
 * with a tape.
 */
fun TimeUtils.createButton(context: Context, config: ButtonStyleConfig): PurchaseButton =
    when (config.type) {
        PurchaseButtonConfig.Type.Text -> TextPurchaseButton(context, config)
        PurchaseButtonConfig.Type.TwoPain -> TwoPricePurchaseButton(context, config)
        PurchaseButtonConfig.Type.Sale -> TapePurchaseButton(context, config)
    }
