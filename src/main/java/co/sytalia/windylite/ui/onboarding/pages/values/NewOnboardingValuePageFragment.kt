/*
 * Builds one onboarding value page whose image, title, subtitle and button label are chosen from
 * the OnboardingValues entry stored under "values_key" in the fragment arguments. createBinding
 * inflates the layout. onViewCreated then maps that entry to a ValuesContentData, fills the views
 * and wires the button to advance the parent onboarding flow and log an event. The argument must
 * be set before the view is created, and the fragment must sit inside an OnboardingFragment.
 */
package co.sytalia.windylite.ui.onboarding.pages.values

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.NewOnboardingValuePageBinding
import co.sytalia.windylite.analytics.CynoVikAnalyticsManager
import co.sytalia.windylite.ui.onboarding.OnboardingFragment
import co.sytalia.windylite.util.ViewUtils
import com.cynovik.weather.R
import javax.inject.Inject

class NewOnboardingValuePageFragment : ValuesPageBase<NewOnboardingValuePageBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Lateinit, so clicking before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyticsManager: CynoVikAnalyticsManager

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): NewOnboardingValuePageBinding {
        // attachToRoot is false, so the container only supplies layout params and whoever hosts
        // the fragment adds the view.
        return NewOnboardingValuePageBinding.bind(
            inflater.inflate(
                R.layout.fragment_new_onboarding_value_page,
                container,
                false
            )
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if no bundle was set, and a missing key makes the cast to
        // OnboardingValues throw.
        val value = requireArguments().getSerializable("values_key") as OnboardingValues
        // Only the button label differs in kind: for example, Radars and MonthForecast show
        // "awesome", while Accuracy and Health show "next".
        val data = when (value) {
            OnboardingValues.Accuracy -> ValuesContentData(
                R.drawable.img_onboarding_values_accuracy, R.string.values_page_accuracy_title,
                R.string.values_page_accuracy_subtitle, R.string.next
            )
            OnboardingValues.MonthForecast -> ValuesContentData(
                R.drawable.img_onboarding_values_month, R.string.values_page_month_title,
                R.string.values_page_month_subtitle, R.string.awesome
            )
            OnboardingValues.Health -> ValuesContentData(
                R.drawable.img_onboarding_values_healthy, R.string.values_page_health_title,
                R.string.values_page_health_subtitle, R.string.next
            )
            OnboardingValues.Radars -> ValuesContentData(
                R.drawable.img_onboarding_value_radars,
                R.string.values_page_radars_title, R.string.values_page_radars_subtitle,
                R.string.awesome
            )
            else -> error("not valid index")
        }
        // The `!!` throws NullPointerException if the binding is still null here.
        binding!!.run {
            title.setText(getString(data.titleResId))
            subtitle.setText(getString(data.subtitleResId))
            image.setImageDrawable(ViewUtils.getDrawableCompat(requireContext(), data.imageResId))
            nextButton.setText(getString(data.buttonTextResId))

            // The click advances first and logs second, and the cast throws ClassCastException
            // unless the parent is an OnboardingFragment.
            nextButton.setOnClickListener {
                (parentFragment as OnboardingFragment).onNextClicked()
                analyticsManager.sendEvent(null, "onboarding_first_page_complete")
            }
        }
    }
}
