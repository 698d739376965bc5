package co.sytalia.windylite.ui.pro

/**
 * Always reports plansUnavailable and takes no input.
 */
object PlansStatusProvider : () -> BuyProStatus {
    override fun invoke(): BuyProStatus {
        return BuyProStatusValues.plansUnavailable
    }
}
