/*
 * Owns two tab fragments, built once: the forecast at index 0 and the month forecast at index 1.
 * It swaps them in the container when the bottom bar selects a tab. Selecting the month tab
 * without Pro opens the paywall instead. Location changes reported by the forecast fragment, which
 * gets this object as its mapCallback, are passed on to the month fragment as a bundle.
 */
package app.ui.hilt

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import android.view.MenuItem
import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.ui.forecast.ForecastFragment
import co.sytalia.windylite.ui.pro.BuyProActivity
import co.sytalia.windylite.ui.pro.ProFeature
import co.sytalia.windylite.userdata.UserDataRepository
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cynovik.weather.R
import location.LocationChangeListener
import co.sytalia.windylite.ui.month.MonthForecastFragment

class MainTabsNavigator(
    private val fragmentManager: FragmentManager,
    activity: FragmentActivity,
    private val bottomNavigationView: BottomNavigationView,
    lat: Double?,
    lon: Double?,
    private val userDataRepository: UserDataRepository,
    private val analyticsManager: AnalyticsManager
) : LocationChangeListener, BottomNavigationView.OnNavigationItemSelectedListener {

    private val activity: Activity = activity

    val fragments: List<Fragment>

    init {
        // A LatLng is made only when both coordinates exist. Otherwise the month fragment receives
        // null.
        val location: LatLng? = if (lat != null && lon != null) LatLng(lat, lon) else null
        fragments = listOf(
            ForecastFragment.newInstance(lat, lon),
            MonthForecastFragment.newInstance(location, "Location")
        )
        bottomNavigationView.setOnNavigationItemSelectedListener(this)
        (fragments[0] as ForecastFragment).mapCallback = this
        bottomNavigationView.selectedItemId = R.id.mainForecast
    }

    /**
     * The month fragment must implement BundleCallback, or this cast throws.
     */
    override fun updateLocation(newLatLng: LatLng) {
        (fragments[1] as BundleCallback).handleArguments(bundleOf("latlng" to newLatLng))
    }


    /**
     * "My location" on the forecast tab: shows that tab and asks the forecast for the device
     * location.
     */
    fun moveToMyPosition() {
        bottomNavigationView.selectedItemId = R.id.mainForecast
        // commit is asynchronous. This applies the pending replace so the forecast fragment is in
        // place before it is called.
        fragmentManager.executePendingTransactions()
        (fragments[0] as ForecastFragment).onAllPermissionsGranted(true)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The month tab is Pro: others get the paywall for it and stay on the forecast.
        if (item.itemId != R.id.mainForecast && !userDataRepository.isPro()) {
            analyticsManager.sendEvent(null, "buy_pro_screen_opened")
            activity.startActivity(BuyProActivity.createIntent(activity, listOf(ProFeature.MonthForecastTab.name)))
            // Returning false leaves the tapped item unselected, so the bar stays on the forecast
            // tab.
            return false
        }
        // Every id other than mainForecast maps to index 1.
        selectTab(if (item.itemId == R.id.mainForecast) 0 else 1)
        return true
    }

    fun selectTab(position: Int) {
        val item = fragments[position]
        // If the fragment is already shown, nothing is done, which avoids replacing it with
        // itself.
        if (fragmentManager.findFragmentById(R.id.container) == item)
            return
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.container, item)
        transaction.commit()
    }
}
