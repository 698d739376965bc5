/*
 * Identifies the screen hosting the paywall; toString returns a prefix such as "buy_pro_".
 */
package co.sytalia.windylite.ui.pro

enum class SourceScreen(private val str: String) {
    Onboarding("onboarding_"),
    BuyPro("buy_pro_");

    override fun toString(): String {
        return str
    }
}
