/*
 * A paywall option holding one code string; it never equals a PromoCode with the same code.
 */
package app.paywall

data class SkipPaywall(val code: String) : PaywallOption()
