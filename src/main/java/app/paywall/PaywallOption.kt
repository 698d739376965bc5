package app.paywall

/** An action a deep link carries for the paywall (PromoCode, SkipPaywall). */
abstract class PaywallOption
