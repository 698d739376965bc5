package co.sytalia.windylite.ui.pro

/**
 * The host of a paywall (BuyProActivity, or the onboarding's buy-Pro page): told when the purchase
 * went through and when the user became Pro. The same callback as BuyProPurchaseCallback.
 */
typealias BuyProStateListener = BuyProPurchaseCallback
