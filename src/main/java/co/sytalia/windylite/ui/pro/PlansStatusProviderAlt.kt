package co.sytalia.windylite.ui.pro

/**
 * Returns the same NotAvailable value as PlansStatusProvider.
 */
object PlansStatusProviderAlt : () -> BuyProEffect {
    override fun invoke(): BuyProEffect {
        return BuyProEffect.NotAvailable
    }
}
