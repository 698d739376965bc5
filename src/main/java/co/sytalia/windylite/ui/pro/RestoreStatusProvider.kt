/*
 * Effect factory that always yields PurchaseNotFound and takes no input.
 */
package co.sytalia.windylite.ui.pro

object RestoreStatusProvider : () -> BuyProEffect {
    override fun invoke(): BuyProEffect {
        return BuyProEffect.PurchaseNotFound
    }
}
