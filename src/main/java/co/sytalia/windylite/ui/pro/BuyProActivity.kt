/*
 * Hosts a single paywall fragment in the content area and finishes when that fragment reports
 * success or an error, logging an analytics event either way. Which fragment is shown depends on
 * an A/B config value, and it receives the feature ids from the launching intent.
 */
package co.sytalia.windylite.ui.pro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.sytalia.windylite.analytics.CynoVikAnalyticsManager
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.ui.pro.blackfriday.BlackFridayProFragment
import co.sytalia.windylite.ui.pro.carousel.CarouselBuyProFragment
import co.sytalia.windylite.util.AppHelpers
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BuyProActivity : Hilt_BuyProActivity(), BuyProStateListener {

    companion object {
        const val UNSET: Int = 0

        /**
         * The paywall, opened for the features named (ProFeature names), which go under
         * "feature_id".
         */
        fun createIntent(context: Context, features: List<String>): Intent =
            Intent(context, BuyProActivity::class.java)
                .putStringArrayListExtra("feature_id", ArrayList(features))
    }

    @Inject
    lateinit var analyticsManager: CynoVikAnalyticsManager

    @Inject
    lateinit var config: ConfigManager

    override fun onPurchaseSuccess() {
        analyticsManager.sendEvent(null, "buy_pro_screen_closed")
        finish()
    }

    override fun onPurchaseError() {
        analyticsManager.sendEvent(null, "user_became_pro")
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppHelpers.layOutBehindTransparentStatusBar(this)
        // Null when the intent carries no "feature_id" extra; it is passed on to the fragment as
        // is.
        val featureIds: ArrayList<String>? = intent.extras?.getStringArrayList(
            "feature_id"
        )
        // After recreation the fragment manager restores the old fragment, so that one is reused
        // rather than a new one built; otherwise an "ab_blackfriday_sale" value of 1 picks the
        // Black Friday page and any other value picks the carousel.
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
            ?: if (config.testManager.getInt("ab_blackfriday_sale") == 1) {
                BlackFridayProFragment.newInstance(
                    SourceScreen.BuyPro,
                    featureIds
                )
            } else {
                CarouselBuyProFragment.newInstance(
                    SourceScreen.BuyPro,
                    featureIds
                )
            }

        // commitAllowingStateLoss does not throw if state was already saved, at the cost of the
        // transaction possibly not being restored.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss()
    }
}
