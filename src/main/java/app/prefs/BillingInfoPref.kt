/*
 * Persists a ProductConfig as separate preference entries whose keys start with "billing_info". It
 * rebuilds the config field by field, and each missing field falls back to the matching field of
 * the default config.
 */
package app.prefs

import android.content.SharedPreferences
import co.sytalia.windylite.config.ProductConfig

class BillingInfoPref(preferences: SharedPreferences, defaultConfig: ProductConfig) :
    PrefValue(preferences, "billing_info", defaultConfig) {

    /**
     * For example, keyFor("_fake_sale") returns "billing_info_fake_sale".
     */
    fun keyFor(s: String) = "${key}$s"

    val defaults: ProductConfig
        get() = defaultValue as ProductConfig

    /**
     * This is reached through getOrDefault only when the bare "billing_info" key exists. Field
     * keys are read independently, so a partly stored config mixes stored and default values. If
     * field keys exist without the bare key, the defaults are returned unchanged.
     */
    override fun readStored(): ProductConfig {
        val config = defaultValue as ProductConfig
        // The expiration date uses the key suffix "_sale_expiration_date", not "_expiration_date".
        return ProductConfig(
            mainProduct = preferences.getString(keyFor("_main_product"), config.mainProduct)!!,
            mainProductNoTrial = preferences.getString(
                keyFor("_main_product_no_trial"),
                config.mainProductNoTrial
            )!!,
            lifetimeProduct = preferences.getString(
                keyFor("_lifetime_product"),
                config.lifetimeProduct
            )!!,
            fakeMainProduct = preferences.getString(
                keyFor("_fake_main_product"),
                config.fakeMainProduct
            )!!,
            fakeLifetimeProduct = preferences.getString(
                keyFor("_fake_lifetime_product"),
                config.fakeLifetimeProduct
            )!!,
            onboardingMainProduct =  preferences.getString(
                keyFor("_onboarding_main_product"),
                config.onboardingMainProduct
            )!!,
            onboardingMainProductNoTrial =  preferences.getString(
                keyFor("_onboarding_main_product_no_trial"),
                config.onboardingMainProductNoTrial
            )!!,
            onboardingLifetimeProduct = preferences.getString(
                keyFor("_onboarding_lifetime_product"),
                config.onboardingLifetimeProduct
            )!!,
            fakeOnboardingMainProduct =  preferences.getString(
                keyFor("_fake_onboarding_main_product"),
                config.fakeOnboardingMainProduct
            )!!,
            fakeOnboardingLifetimeProduct = preferences.getString(
                keyFor("_fake_onboarding_lifetime_product"),
                config.fakeOnboardingLifetimeProduct
            )!!,
            fakeSale = preferences.getBoolean(
                keyFor("_fake_sale"),
                config.fakeSale
            ),
            salePercent = preferences.getFloat(
                keyFor("_sale_percent"),
                config.salePercent
            ),
            expirationDate = preferences.getLong(
                keyFor("_sale_expiration_date"),
                config.expirationDate
            ),

        )
    }

}
