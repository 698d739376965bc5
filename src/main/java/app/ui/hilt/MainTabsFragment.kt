/*
 * Hosts the bottom navigation bar and a child fragment container. createBinding inflates the
 * layout and fails fast if either required view is missing. onViewCreated then hands the bar, the
 * child fragment manager, the optional lat/lon arguments and the Hilt-injected repository and
 * analytics into a new MainTabsNavigator. That navigator does the tab switching.
 */
package app.ui.hilt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentContainerView
import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.userdata.UserDataRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.viewbinding.ViewBindings
import com.cynovik.weather.R
import app.ui.binding.BottomNavBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainTabsFragment : HiltBaseFragment<BottomNavBinding>() {

    @Inject
    lateinit var userDataRepository: UserDataRepository

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    var tabsPagerHelper: MainTabsNavigator? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BottomNavBinding {
        val view = inflater.inflate(R.layout.fragment_main_tabs, container, false)
        // Id reported when a required child view is missing
        var missingId = R.id.bottomNavigationView
        val bottomNavigationView = ViewBindings.findChildViewById(view, R.id.bottomNavigationView) as BottomNavigationView?
        if (bottomNavigationView != null) {
            missingId = R.id.container
            if ((ViewBindings.findChildViewById(view, R.id.container) as FragmentContainerView?) != null) {
                // The container is only checked to exist; the binding keeps the root and the
                // navigation bar.
                return BottomNavBinding(view as RelativeLayout, bottomNavigationView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getDouble gives 0.0 for an absent key, so lat and lon are null only when there is
        // no arguments bundle at all.
        val lat = arguments?.getDouble("lat")
        val lon = arguments?.getDouble("lon")

        // A new navigator is built each time the view is created. Its constructor selects the
        // forecast tab.
        tabsPagerHelper = MainTabsNavigator(
            childFragmentManager,
            requireActivity(),
            binding!!.bottomNavigationView,
            lat,
            lon,
            userDataRepository,
            analyticsManager
        )
    }
}
