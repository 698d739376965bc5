/*
 * Shows an onboarding value page whose content comes from its layout, so onViewCreated only styles
 * the title and wires the next button. A click asks the parent OnboardingFragment to move on and
 * then logs the same analytics event as the other value page.
 */
package co.sytalia.windylite.ui.onboarding.pages.values

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.OnboardingValuePageBinding
import co.sytalia.windylite.analytics.CynoVikAnalyticsManager
import co.sytalia.windylite.ui.onboarding.OnboardingFragment
import com.cynovik.weather.R
import javax.inject.Inject

class OnboardingValuePageFragment : ValuesSecondPageBase<OnboardingValuePageBinding>() {

    @Inject
    lateinit var analyticsManager: CynoVikAnalyticsManager

    /**
     * Inflated unattached, so the host adds the view itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OnboardingValuePageBinding {
        return OnboardingValuePageBinding.bind(
            inflater.inflate(
                R.layout.fragment_onboarding_value_page,
                container,
                false
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.run {
            title.applyTitleStyle()
            nextButton.setOnClickListener {
                (parentFragment as OnboardingFragment).onNextClicked()
                analyticsManager.sendEvent(null, "onboarding_first_page_complete")
            }
        }
    }
}
