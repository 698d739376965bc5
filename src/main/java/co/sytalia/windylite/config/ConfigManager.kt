/*
 * Fetches a remote config in the background as soon as the manager is built and writes it into
 * local stores. It sets the A/B test prefs the remote map names, stores poll data as JSON, and
 * writes product and sale values into billing preferences, with stored defaults filling any field
 * the remote config leaves null. It then reads the stored values back and passes them, with every
 * A/B pref, to analytics as user identities. The query methods read only stored billing values and
 * one int test flag, so before the first fetch finishes they see whatever was stored earlier.
 */
package co.sytalia.windylite.config

import app.prefs.AbTestConfig

import co.sytalia.windylite.api.model.ConfigData
import co.sytalia.windylite.api.response.ResponseResult
import co.sytalia.windylite.config.main.screen.params.ScreenType
import co.sytalia.windylite.repository.ConfigRepository

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.social.TimeUtils

class ConfigManager(
    val testManager: AbTestConfig,
    private val configRepository: ConfigRepository
) {

    init {
        // The fetch starts during construction and runs on GlobalScope, so no owner of this object
        // can cancel it, and it may finish after the object is no longer used.
        updateConfigWithRemoteData()
    }

    private fun updateConfigWithRemoteData() {
        GlobalScope.launch {
            val config = getRemoteConfig()
            if (config != null) {
                save(config)
            }
        }
    }

    /**
     * Any non-success result, or a null response, gives null, and save is then skipped. The cast
     * assumes a successful response carries ConfigData.
     */
    private suspend fun getRemoteConfig(): ConfigData? = withContext(Dispatchers.IO) {
        val response = configRepository.loadConfig()
        if (response?.result == ResponseResult.Success) {
            response.response as ConfigData
        } else {
            null
        }
    }

    private fun save(config: ConfigData) {
        // Only prefs whose key appears in the remote ab map are changed, and all others keep their
        // values. For example, if ab is {"ab_tabs_on_main": 1}, only that pref is set.
        testManager.prefs.forEach {
            if (config.ab?.containsKey(it.key) == true) {
                // The map is read again after containsKey. If the value is null, error() throws
                // IllegalStateException and ends save, so poll data, billing values and analytics
                // are not written.
                val value = config.ab!![it.key]
                if (value != null) {
                    it.setValue(value)
                } else error("Key removed while saving WTF?!")
            }
        }

        config.pollData?.let { data ->
            val json = Gson().toJson(data)
            // apply() returns at once and writes to disk in the background.
            testManager.settingsStore.prefs.edit().putString("poll_data_key", json).apply()
        }

        // Values missing in the remote config fall back to the stored defaults
        val productInfo = ProductConfig(
            config.mainProduct ?: testManager.billingInfo.defaults.mainProduct,
            config.mainProductNotrial ?: testManager.billingInfo.defaults.mainProductNoTrial,
            config.lifetimeProduct ?: testManager.billingInfo.defaults.lifetimeProduct,
            config.fakeMainProduct ?: testManager.billingInfo.defaults.fakeMainProduct,
            config.fakeLifetimeProduct ?: testManager.billingInfo.defaults.fakeLifetimeProduct,
            config.onboardingMainProduct
                ?: testManager.billingInfo.defaults.onboardingMainProduct,
            config.onboardingMainProductNotrial
                ?: testManager.billingInfo.defaults.onboardingMainProductNoTrial,
            config.onboardingLifetimeProduct
                ?: testManager.billingInfo.defaults.onboardingLifetimeProduct,
            config.fakeOnboardingMainProduct
                ?: testManager.billingInfo.defaults.fakeOnboardingMainProduct,
            config.fakeOnboardingLifetimeProduct
                ?: testManager.billingInfo.defaults.fakeOnboardingLifetimeProduct,
            config.isFakeSale ?: testManager.billingInfo.defaults.fakeSale,
            config.salePercent ?: testManager.billingInfo.defaults.salePercent,
            config.expirationDate ?: testManager.billingInfo.defaults.expirationDate
        )

        val billingInfo = testManager.billingInfo
        // All thirteen product and sale values go through one editor and are applied together.
        // Each key is built by keyFor from its suffix.
        with(billingInfo.preferences.edit()) {
            putString(billingInfo.keyFor("_main_product"), productInfo.mainProduct)
            putString(billingInfo.keyFor("_main_product_no_trial"), productInfo.mainProductNoTrial)
            putString(billingInfo.keyFor("_lifetime_product"), productInfo.lifetimeProduct)
            putString(billingInfo.keyFor("_fake_main_product"), productInfo.fakeMainProduct)
            putString(billingInfo.keyFor("_fake_lifetime_product"), productInfo.fakeLifetimeProduct)
            putString(billingInfo.keyFor("_onboarding_main_product"), productInfo.onboardingMainProduct)
            putString(
                billingInfo.keyFor("_onboarding_main_product_no_trial"),
                productInfo.onboardingMainProductNoTrial
            )
            putString(billingInfo.keyFor("_onboarding_lifetime_product"), productInfo.onboardingLifetimeProduct)
            putString(
                billingInfo.keyFor("_fake_onboarding_lifetime_product"),
                productInfo.fakeOnboardingLifetimeProduct
            )
            putString(
                billingInfo.keyFor("_fake_onboarding_main_product"),
                productInfo.fakeOnboardingMainProduct
            )
            putBoolean(billingInfo.keyFor("_fake_sale"), productInfo.fakeSale)
            putFloat(billingInfo.keyFor("_sale_percent"), productInfo.salePercent)
            putLong(billingInfo.keyFor("_sale_expiration_date"), productInfo.expirationDate)
            apply()
        }

        // The bundle maps each A/B key to the string form of getOrDefault. Product fields are read
        // back through readStored, once per field. The fake sale flag and expiration date are not
        // included.
        val logBundle = mutableMapOf<String, String>().also { bundle ->
            testManager.prefs.forEach {
                bundle[it.key] = it.getOrDefault().toString()
            }

            bundle["main_product"] =
                testManager.billingInfo.readStored().mainProduct

            bundle["main_product_notrial"] =
                testManager.billingInfo.readStored().mainProductNoTrial

            bundle["lifetime_product"] =
                testManager.billingInfo.readStored().lifetimeProduct

            bundle["fake_main_product"] =
                testManager.billingInfo.readStored().fakeMainProduct

            bundle["fake_lifetime_product"] =
                testManager.billingInfo.readStored().fakeLifetimeProduct

            bundle["onboarding_main_product"] =
                testManager.billingInfo.readStored().onboardingMainProduct

            bundle["onboarding_main_product_notrial"] =
                testManager.billingInfo.readStored().onboardingMainProductNoTrial

            bundle["onboarding_lifetime_product"] =
                testManager.billingInfo.readStored().onboardingLifetimeProduct

            bundle["fake_onboarding_main_product"] =
                testManager.billingInfo.readStored().fakeOnboardingMainProduct

            bundle["fake_onboarding_lifetime_product"] =
                testManager.billingInfo.readStored().fakeOnboardingLifetimeProduct

            bundle["sale_percent"] =
                testManager.billingInfo.readStored().salePercent.toString()
        }

        // The map is sent as analytics user identities only after a successful fetch and save.
        testManager.analytics.analyticsManager.setArrayUserIdentities(logBundle)

    }

    /**
     * Both conditions must hold. For example, a percent of 20 with an expiration before the
     * current time gives false, and so does 0 with any expiration. The expiration is compared
     * directly with TimeUtils.currentTime(), so both must use the same unit.
     */
    fun isSaleActive() : Boolean {
        return testManager.billingInfo.readStored().salePercent > 0
                && testManager.billingInfo.readStored().expirationDate > TimeUtils.currentTime()
    }

    /**
     * The fake sale is shown only when its flag is stored as true and no real sale is active.
     */
    fun isFakeSaleVisible() : Boolean {
        return testManager.billingInfo.readStored().fakeSale && !isSaleActive()
    }

    fun resolveScreenType() : ScreenType {
        // Only the value 1 selects Tabs. Any other value returned by getInt, including 0, gives
        // Flat.
        return when(testManager.getInt("ab_tabs_on_main")) {
            1 -> ScreenType.Tabs
            else -> ScreenType.Flat
        }
    }

}
