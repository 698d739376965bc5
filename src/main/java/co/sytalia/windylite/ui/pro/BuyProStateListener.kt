package co.sytalia.windylite.ui.pro

/**
 * The host of a paywall: told when the purchase went through and when the user became Pro.
 */
interface BuyProStateListener : BuyProPurchaseCallback
