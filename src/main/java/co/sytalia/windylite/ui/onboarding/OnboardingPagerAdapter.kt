/*
 * Builds the onboarding pages once, at construction, picking the set by the integer the A/B test
 * manager returns for the alternative value page, then hands them to ViewPager2 by position.
 */
package co.sytalia.windylite.ui.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.ui.onboarding.pages.geo.OnboardingGeoPageFragment
import co.sytalia.windylite.ui.onboarding.pages.pro.OnboardingBuyProFragment
import co.sytalia.windylite.ui.onboarding.pages.values.NewOnboardingValuePageFragment
import co.sytalia.windylite.ui.onboarding.pages.values.OnboardingValuePageFragment
import co.sytalia.windylite.ui.onboarding.pages.values.OnboardingValues

class OnboardingPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    config: ConfigManager
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    val fragments: Array<Fragment>
    init {
        // Value 1 gives four pages: two value pages with Accuracy and MonthForecast arguments,
        // then geo and buy-Pro. Any other value gives three pages. Both lists end with the buy-Pro
        // page.
        fragments = when (config.testManager.getInt("ab_alternative_onboarding_value_page")) {
            1 -> {
                val firstFragment = NewOnboardingValuePageFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("values_key", OnboardingValues.Accuracy)
                    }
                }
                val secondFragment = NewOnboardingValuePageFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("values_key", OnboardingValues.MonthForecast)
                    }
                }

                arrayOf(
                    firstFragment,
                    secondFragment,
                    OnboardingGeoPageFragment(),
                    OnboardingBuyProFragment()
                )
            }

            else -> arrayOf(
                OnboardingValuePageFragment(),
                OnboardingGeoPageFragment(),
                OnboardingBuyProFragment()
            )

        }
    }

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the instance built in init instead of a new fragment, so fragments[position] is the
     * object handed to ViewPager2.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
