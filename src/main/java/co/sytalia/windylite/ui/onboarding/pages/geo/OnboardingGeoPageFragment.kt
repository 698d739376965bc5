/*
 * Shows the onboarding page that asks for location access and reacts to the answer. createBinding
 * builds the binding by hand, onCreateView reshapes the title, and onStart/onStop keep the skip
 * button above the bottom insets reported by the controller. Skip moves the parent onboarding on.
 * Allow launches the permission request, and its result either shows the reason dialog or logs the
 * outcome and cancels or schedules the weather scheduler, advancing only when everything was
 * granted. Both lateinit fields must be set before onStart and any click, and the parent fragment
 * must be an OnboardingFragment.
 */
package co.sytalia.windylite.ui.onboarding.pages.geo

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.updateLayoutParams

import app.ui.binding.OnboardingGeoPageBinding

import co.sytalia.windylite.analytics.CynoVikAnalyticsManager
import co.sytalia.windylite.permissions.DialogClickListener
import co.sytalia.windylite.ui.debug.DebugDialogClickListener
import co.sytalia.windylite.ui.onboarding.OnboardingFragment
import co.sytalia.windylite.ui.weather.ActualWeatherScheduler
import co.sytalia.windylite.util.justify

import com.cynovik.weather.R

import graphics.EdgeInsets

import insets.OnboardingInsetsController
import insets.OnboardingInsetsListener

class OnboardingGeoPageFragment : GeoPageBase<OnboardingGeoPageBinding>(), OnboardingInsetsListener {
    lateinit var onboardingInsetsController: OnboardingInsetsController
    private val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * Registered in a field initializer because the activity result API requires registration
     * before the fragment is created; the callback receives one entry per requested permission.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onPermissionResult)

    lateinit var analyticsManager: CynoVikAnalyticsManager

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OnboardingGeoPageBinding {
        val view = inflater.inflate(R.layout.fragment_onboarding_geo_page, container, false)
        // Each required child is looked up in turn; the first missing one is reported
        var id = R.id.allowGeolocationButton
        val allowGeolocationButton = view.findViewById<AppCompatTextView>(R.id.allowGeolocationButton)
        if (allowGeolocationButton != null) {
            id = R.id.description
            if (view.findViewById<AppCompatTextView>(R.id.description) != null) {
                id = R.id.middleConstraint
                if (view.findViewById<Guideline>(R.id.middleConstraint) != null) {
                    id = R.id.skipButton
                    val skipButton = view.findViewById<AppCompatTextView>(R.id.skipButton)
                    if (skipButton != null) {
                        id = R.id.title
                        val title = view.findViewById<AppCompatTextView>(R.id.title)
                        if (title != null) {
                            // description and middleConstraint are only checked for presence and
                            // are not kept in the binding; the root must be a ConstraintLayout or
                            // the cast throws.
                            return OnboardingGeoPageBinding(allowGeolocationButton, skipButton, title, view as ConstraintLayout)
                        }
                    }
                }
            }
        }
        // For example, a layout lacking only skipButton arrives here with id set to
        // R.id.skipButton, and that full resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val title = binding!!.title.text.toString()
        // Only the first space becomes a line break, so "Allow your location" becomes "Allow" over
        // "your location"; a title without spaces stays as is before being justified.
        val index = title.indexOf(" ")
        val prepared = if (index >= 0) title.replaceRange(index, index + 1, "\n") else title
        binding!!.title.text = prepared
        binding!!.title.justify()
        return view
    }

    override fun onStart() {
        super.onStart()
        onboardingInsetsController.addListener(this)
        // currentBottom is null until the controller has insets; when present they are applied now
        // instead of waiting for the next change.
        onboardingInsetsController.currentBottom?.let(::applyBottomInsets)
    }

    override fun onStop() {
        super.onStop()
        onboardingInsetsController.removeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.skipButton.setOnClickListener {
            analyticsManager.sendEvent(null, "onboarding_request_location_skip_button_click")
            (parentFragment as OnboardingFragment).onNextClicked()
        }
        binding!!.allowGeolocationButton.setOnClickListener {
            analyticsManager.sendEvent(null, "onboarding_request_location_allow_location_click")
            // Fine and coarse location are requested together, and onPermissionResult gets a map
            // from each permission name to its grant.
            permissionLauncher.launch(locationPermissions)
        }
    }

    override fun applyBottomInsets(insets: EdgeInsets) {
        binding!!.skipButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = insets.bottom
        }
    }

    /**
     * Granted entries are skipped. The first denial without a rationale shows the dialog and
     * returns, so nothing is logged or scheduled. An empty result map, as from a cancelled request,
     * counts as not granted.
     */
    private fun onPermissionResult(permissionResults: Map<String, Boolean>) {
        var needsShowRationale = permissionResults.isEmpty()
        for ((key, value) in permissionResults) {
            if (value) {
                continue
            }
            // A denial that can still show a rationale does not stop the loop; it only marks the
            // outcome as not granted.
            if (shouldShowRequestPermissionRationale(key)) {
                needsShowRationale = true
                continue
            }
            // Reached for a denial where the platform offers no rationale; the dialog is skipped
            // while the activity is finishing, and the method returns either way.
            activity?.let { activity ->
                if (!activity.isFinishing) {
                    AlertDialog.Builder(requireContext())
                            .setMessage(R.string.location_permission_reason)
                            .setPositiveButton(android.R.string.ok, DialogClickListener(this, 2))
                            .setNegativeButton(android.R.string.cancel, DebugDialogClickListener(4))
                            .show()
                }
            }
            return
        }
        // For example, fine denied with a rationale and coarse granted arrives here with
        // needsShowRationale true, while both granted arrives with it false.
        ActualWeatherScheduler.let {
            // If the request was cancelled or any denial can still show a rationale, the scheduler
            // is cancelled and the page stays. Otherwise the scheduler starts and onboarding moves on.
            if (needsShowRationale) {
                analyticsManager.logScreenLocation(false, true)
                it.getInstance(requireActivity().application).cancel(false)
            } else {
                analyticsManager.logScreenLocation(true, true)
                it.getInstance(requireActivity().application).schedule(false)
                (parentFragment as OnboardingFragment).onNextClicked()
            }
        }
    }

}
