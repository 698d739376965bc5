/*
 * Runs the onboarding flow in a ViewPager2 that is the inflated root, filled from
 * OnboardingPagerAdapter with swiping turned off, so pages change only through onNextClicked.
 * Leaving the final page calls closeOnboarding. That method stores a flag in shared preferences,
 * gives Pro users the hourly forecast step, sends analytics events and hands completion to
 * OnboardingViewModel. The pager also takes the system bar insets as padding and reports the
 * bottom one to the injected insets controller.
 */
package co.sytalia.windylite.ui.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import co.sytalia.windylite.analytics.CynoVikAnalyticsManager
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.forecast.ForecastStep
import co.sytalia.windylite.ui.onboarding.pages.pro.BuyProPageHost
import co.sytalia.windylite.ui.onboarding.pages.pro.OnboardingBuyProFragment
import co.sytalia.windylite.userdata.UserDataRepository
import com.cynovik.weather.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PagerBinding
import insets.OnboardingInsetsController
import javax.inject.Inject
import app.windy.settings.AppSettings
import graphics.EdgeInsets

@AndroidEntryPoint
class OnboardingFragment : OnboardingFragmentBase<PagerBinding>(), BuyProPageHost {
    @Inject
    lateinit var config: ConfigManager

    @Inject
    lateinit var userDataRepository: UserDataRepository

    @Inject
    lateinit var analyticsManager: CynoVikAnalyticsManager

    @Inject
    lateinit var tracker: OnboardingInsetsController

    private val viewModel by viewModels<OnboardingViewModel>()

    private val pagerAdapter by lazy {
        OnboardingPagerAdapter(childFragmentManager, lifecycle, config)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PagerBinding {
        return inflater.inflate(
            R.layout.fragment_onboarding, container, false
        ).let { (it ?: throw NullPointerException("rootView")) as ViewPager2 }.let { PagerBinding(it, it) }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.secondPager.adapter = pagerAdapter
        // With swiping off, only setCurrentItem in onNextClicked moves pages, which keeps the
        // buy-Pro reveal in step with the page order.
        binding!!.secondPager.isUserInputEnabled = false

        analyticsManager.sendEvent(null, "onboarding_started")

        // The top and bottom system bar heights become pager padding, and the bottom one goes to
        // the tracker; returning the insets unchanged lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.firstPager) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, systemBars.top, 0, systemBars.bottom)
            tracker.currentBottom = EdgeInsets(systemBars.bottom)
            insets
        }
    }

    /**
     * Moves forward one page or finishes. With three pages, item 1 calls showProContent on the
     * last page and moves to item 2, and a click on item 2 closes the onboarding.
     */
    fun onNextClicked() {
        val pagesCount = pagerAdapter.fragments.size
        val curItem = binding!!.secondPager.currentItem
        if (curItem == pagesCount - 1) {
            closeOnboarding()
        } else {
            val nextIndex = curItem + 1
            if (nextIndex == pagerAdapter.fragments.size - 1) {
                // The cast relies on both adapter page lists ending with OnboardingBuyProFragment.
                val lastFragmentInAdapter = pagerAdapter.fragments.last()
                (lastFragmentInAdapter as OnboardingBuyProFragment).showProContent()
            }
            binding!!.secondPager.setCurrentItem(nextIndex)
        }
    }

    /**
     * Completes the onboarding: from its last page, or when the buy-Pro page is done.
     */
    fun closeOnboarding() {
        run {
            // The name is the package name plus "_preferences", which is the default shared
            // preferences file; apply writes in the background.
            requireContext()
                .getSharedPreferences(
                    requireContext().packageName + "_preferences",
                    Context.MODE_PRIVATE
                )
                .edit()
                .putBoolean("new_user", true)
                .apply()
            if (userDataRepository.isPro()) {
                AppSettings.forecastStep = ForecastStep.Hour
            }


            analyticsManager.sendEvent(null, "onboarding_completed")
            analyticsManager.sendEvent(null, "Initiate checkout")

            viewModel.completeOnboarding()
        }
    }

}
