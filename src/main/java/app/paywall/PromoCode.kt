/*
 * A paywall option that carries a promo code as a plain string.
 */
package app.paywall

data class PromoCode(val code: String): PaywallOption()
