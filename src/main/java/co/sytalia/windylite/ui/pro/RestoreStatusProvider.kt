package co.sytalia.windylite.ui.pro

/**
 * Status posted when a restore fails.
 */
object RestoreStatusProvider : () -> BuyProStatus {
    override fun invoke(): BuyProStatus {
        return BuyProStatusValues.restoreFailed
    }
}
