/*
 * Holds the A/B test settings kept in the "ab_test_storage" preferences file. These are a billing
 * product configuration with built-in defaults, a PollDataStore over the same file, and a list of
 * flag and page-variant preferences. getInt reads through findPref, so its key must match an entry
 * in prefs that is an IntPref, or the cast throws.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.abtest.AbTestFeatureFlag
import app.abtest.AbTestPageVariant
import co.sytalia.windylite.analytics.CynoVikAnalyticsManager
import co.sytalia.windylite.config.ProductConfig
import poll.PollDataStore

class AbTestConfig(context: Context, val analytics: CynoVikAnalyticsManager) {


    /**
     * This single file backs billingInfo, settingsStore and every entry in prefs.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("ab_test_storage", Context.MODE_PRIVATE)

    /**
     * These defaults apply only when the "billing_info" key is absent; otherwise BillingInfoPref
     * reads each field's stored value.
     */
    val billingInfo = BillingInfoPref(
        sharedPreferences,
        ProductConfig(
            mainProduct = "pro_year_20_7d_trial",
            mainProductNoTrial = "pro_year_10_notrial",
            lifetimeProduct = "pro_forever_15",
            fakeMainProduct = "pro_year_20_7d_trial",
            fakeLifetimeProduct = "pro_forever_30",
            onboardingMainProduct = "pro_year_15_7d_trial",
            onboardingMainProductNoTrial = "pro_year_10_notrial",
            onboardingLifetimeProduct = "pro_forever_20",
            fakeOnboardingMainProduct = "pro_year_20_7d_trial",
            fakeOnboardingLifetimeProduct = "pro_forever_30",
            fakeSale = true,
            salePercent = 0.0f,
            expirationDate = 0L
        )
    )

    val settingsStore = PollDataStore(sharedPreferences)

    fun getInt(key: String): Int {
        // Returns the stored number, or the default when the key is absent, converted to Int.
        return (((findPref(key) ) as IntPref).getOrDefault() as Number).toInt()
    }

    /**
     * When no entry has the key, the !! throws a NullPointerException. When keys are duplicated,
     * the first entry in list order wins.
     */
    fun findPref(key: String): PrefValue {
        return prefs.firstOrNull {
            it.key == key
        }!!
    }


    /**
     * The list order here is also the order in which findPref searches.
     */
    val prefs = listOf(
        AbTestFeatureFlag(sharedPreferences, 7),
        AbTestFeatureFlag(sharedPreferences, 10),
        AbTestFeatureFlag(sharedPreferences, 5),
        AbTestFeatureFlag(sharedPreferences, 16),
        AbTestFeatureFlag(sharedPreferences, 12),
        AbTestFeatureFlag(sharedPreferences, 21),
        AbTestFeatureFlag(sharedPreferences, 15),
        AbTestFeatureFlag(sharedPreferences, 20),
        AbTestFeatureFlag(sharedPreferences, 17),
        AbTestFeatureFlag(sharedPreferences, 18),
        AbTestFeatureFlag(sharedPreferences, 11),
        AbTestFeatureFlag(sharedPreferences, 13),
        AbTestFeatureFlag(sharedPreferences, 22),
        AbTestFeatureFlag(sharedPreferences, 14),
        AbTestFeatureFlag(sharedPreferences, 23),
        AbTestFeatureFlag(sharedPreferences, 19),
        AbTestFeatureFlag(sharedPreferences, 6),
        AbTestPageVariant(sharedPreferences, 0),
        AbTestPageVariant(sharedPreferences, 1),
        AbTestFeatureFlag(sharedPreferences, 9),
        AbTestFeatureFlag(sharedPreferences, 8),
        AbTestFeatureFlag(sharedPreferences, 3),
        AbTestFeatureFlag(sharedPreferences, 0),
        AbTestFeatureFlag(sharedPreferences, 1),
        AbTestFeatureFlag(sharedPreferences, 2),
        AbTestFeatureFlag(sharedPreferences, 4)
    )


}
