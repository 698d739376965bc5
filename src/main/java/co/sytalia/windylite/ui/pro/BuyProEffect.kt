package co.sytalia.windylite.ui.pro

import co.sytalia.windylite.core.CoreRequestHandler

/**
 * One-off effects of the paywall: close (the user is Pro), purchased, products not available,
 * no purchase to restore.
 */
sealed class BuyProEffect : CoreRequestHandler {
    object Close : BuyProEffect()
    object Purchased : BuyProEffect()
    object NotAvailable : BuyProEffect()
    object PurchaseNotFound : BuyProEffect()
}
