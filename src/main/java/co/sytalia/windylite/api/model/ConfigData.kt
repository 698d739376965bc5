/*
 * Carries remote configuration: product identifiers for the regular, onboarding, lifetime and fake
 * variants, sale settings, an "ab" map and poll data, each read from its own serialized key.
 */
package co.sytalia.windylite.api.model

import androidx.annotation.Keep
import soldenix.PollData
import serialization.SerialKey

@Keep
data class ConfigData(
    @SerialKey("ab") val ab: Map<String, Any>?,
    @SerialKey("mainProduct") val mainProduct: String?,
    @SerialKey("mainProduct_notrial") val mainProductNotrial: String?,
    @SerialKey("lifetimeProduct") val lifetimeProduct: String?,
    @SerialKey("fake_mainProduct") val fakeMainProduct: String?,
    @SerialKey("fake_lifetimeProduct") val fakeLifetimeProduct: String?,
    @SerialKey("onboardingMainProduct") val onboardingMainProduct: String?,
    @SerialKey("onboardingMainProduct_notrial") val onboardingMainProductNotrial: String?,
    @SerialKey("onboardingLifetimeProduct") val onboardingLifetimeProduct: String?,
    @SerialKey("fake_onboardingMainProduct") val fakeOnboardingMainProduct: String?,
    @SerialKey("fake_onboardingLifetimeProduct") val fakeOnboardingLifetimeProduct: String?,
    @SerialKey("isFakeSale") val isFakeSale: Boolean?,
    @SerialKey("salePercent") val salePercent: Float?,
    @SerialKey("saleExpirationDate") val expirationDate: Long?,
    @SerialKey("pollData") val pollData: PollData?
)
