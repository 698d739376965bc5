package co.sytalia.windylite.ui.pro

/**
 * Always reports NotAvailable and takes no input.
 */
object PlansStatusProvider : () -> BuyProEffect {
    override fun invoke(): BuyProEffect {
        return BuyProEffect.NotAvailable
    }
}
