package location

import com.google.android.gms.maps.model.LatLng

/**
 * Told of each place the forecast screen loads (MainTabsNavigator passes it to the month tab).
 */
interface LocationChangeListener {
    fun updateLocation(newLatLng: LatLng)
}
