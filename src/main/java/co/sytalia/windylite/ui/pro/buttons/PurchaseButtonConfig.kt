/*
 * Names the purchase button variants by layout type and fill style.
 */
package co.sytalia.windylite.ui.pro.buttons

class PurchaseButtonConfig {

    enum class Type {
        Text,
        TwoPain,
        Sale
    }

    enum class Style {
        Fill,
        Stroke
    }

}
