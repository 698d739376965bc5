/*
 * Holds one resolved set of billing product ids plus the sale flag, percent and expiration, built
 * in ConfigManager.save from remote values or stored defaults.
 */
package co.sytalia.windylite.config

class ProductConfig(
    val mainProduct: String,
    val mainProductNoTrial: String,
    val lifetimeProduct: String,
    val fakeMainProduct: String,
    val fakeLifetimeProduct: String,
    val onboardingMainProduct: String,
    val onboardingMainProductNoTrial: String,
    val onboardingLifetimeProduct: String,
    val fakeOnboardingMainProduct: String,
    val fakeOnboardingLifetimeProduct: String,
    val fakeSale: Boolean,
    val salePercent: Float,
    val expirationDate: Long
)
