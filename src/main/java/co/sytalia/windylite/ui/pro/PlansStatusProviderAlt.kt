package co.sytalia.windylite.ui.pro

/**
 * Returns the same plansUnavailable value as PlansStatusProvider.
 */
object PlansStatusProviderAlt : () -> BuyProStatus {
    override fun invoke(): BuyProStatus {
        return BuyProStatusValues.plansUnavailable
    }
}
