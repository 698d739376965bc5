package app.ui.purchase

import androidx.annotation.StringRes

import co.sytalia.windylite.ui.pro.buttons.PurchaseButtonConfig

class ButtonStyleConfig(
    val style: PurchaseButtonConfig.Style,
    val strokeWidth: Float,
    val color: Int,
    val type: PurchaseButtonConfig.Type,
    val enabled: Boolean,
    val subtitle: String?,
    val textColor: Int,

    @StringRes
    val textRes: Int,
    val actionText: String,
) {
    /**
     * Shorthand for configs without the extra options: fills enabled = false, subtitle = null and
     * textColor = -1, keeping the other fields as passed.
     */
    constructor(
        style: PurchaseButtonConfig.Style,
        strokeWidth: Float,
        color: Int,
        type: PurchaseButtonConfig.Type,
        @StringRes textRes: Int,
        actionText: String
    ) : this(
        style = style,
        strokeWidth = strokeWidth,
        color = color,
        type = type,
        enabled = false,
        subtitle = null,
        textColor = -1,
        textRes = textRes,
        actionText = actionText
    )
}
