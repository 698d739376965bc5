/*
 * Shows one of three buy-pro screens inside the onboarding and closes the onboarding once the user
 * becomes pro or a purchase fails. Two integer test flags from the injected config choose which
 * screen goes into the child container. After placing that screen, the view collects the view
 * model's pro flag while resumed. A true value takes the same close path as a purchase success.
 * Both purchase callbacks reach the parent fragment, send an analytics event and close the
 * onboarding.
 */
package co.sytalia.windylite.ui.onboarding.pages.pro

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.ui.onboarding.OnboardingFragment
import co.sytalia.windylite.ui.pro.BuyProPurchaseCallback
import co.sytalia.windylite.ui.pro.ProFeature
import co.sytalia.windylite.ui.pro.SourceScreen
import co.sytalia.windylite.ui.pro.blackfriday.BlackFridayProFragment
import co.sytalia.windylite.ui.pro.carousel.CarouselBuyProFragment
import co.sytalia.windylite.ui.pro.umbrella.UmbrellaBuyProFragment
import com.cynovik.weather.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class OnboardingBuyProFragment : BuyProPageBase(0), BuyProPurchaseCallback {
    @Inject lateinit var config: ConfigManager

    private val viewModel: OnboardingBuyProViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If a child is already in the container, nothing is created, so a restored child screen
        // is kept rather than replaced.
        showProContent()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed; it is cancelled below that state and
            // started again on resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Leaves the onboarding as soon as the user is reported as pro
                viewModel.isUserPro.collect { isProUser ->
                    if (isProUser == true) {
                        // Both null and false are ignored, so only a confirmed pro state closes
                        // the onboarding.
                        onPurchaseSuccess()
                    }
                }
            }
        }
    }

    override fun onPurchaseSuccess() {
        // Acts only when the parent implements BuyProPageHost; that parent must also be
        // an OnboardingFragment, or the cast throws.
        val listener = parentFragment as? BuyProPageHost
        if (listener != null) {
            val onboardingFragment = listener as OnboardingFragment
            onboardingFragment.analyticsManager.sendEvent(null, "onboarding_user_became_pro")
            onboardingFragment.closeOnboarding()
        }
    }

    /**
     * A failed purchase also ends the onboarding, but it logs "onboarding_closed" instead of the
     * became-pro event.
     */
    override fun onPurchaseError() {
        val listener = parentFragment as? BuyProPageHost
        if (listener != null) {
            val onboardingFragment = listener as OnboardingFragment
            onboardingFragment.analyticsManager.sendEvent(null, "onboarding_closed")
            onboardingFragment.closeOnboarding()
        }
    }

    internal fun showProContent() {
        // Reading childFragmentManager on a fragment that is not attached throws, so this check
        // must come first.
        if (!isAdded) return
        if (childFragmentManager.findFragmentById(R.id.buyProContainer) != null) return

        // The carousel flag is checked first. A value of 0 gives the umbrella screen whatever the
        // sale flag is. Otherwise a sale flag of 1 gives Black Friday, and any other value gives
        // the carousel. For example, flags 1 and 1 give Black Friday, and flags 1 and 0 give the
        // carousel.
        val buyProFragment = if (config.testManager.getInt("ab_onboarding_carousel_vs_month") == 0) {
            UmbrellaBuyProFragment().apply {
                arguments = bundleOf("screen_id" to SourceScreen.Onboarding,
                    "feature_id" to arrayListOf(ProFeature.Onboarding.name))
            }
        } else if (config.testManager.getInt("ab_blackfriday_sale") == 1) {
            BlackFridayProFragment.newInstance(
                SourceScreen.Onboarding,
                arrayListOf(ProFeature.Onboarding.name),
            )
        } else {
            CarouselBuyProFragment.newInstance(
                SourceScreen.Onboarding,
                arrayListOf(ProFeature.Onboarding.name),
            )
        }

        childFragmentManager
            .beginTransaction().replace(R.id.buyProContainer, buyProFragment)
            .commit()
    }
}
