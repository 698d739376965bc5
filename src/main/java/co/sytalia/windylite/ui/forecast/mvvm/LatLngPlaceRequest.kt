/*
 * Coordinates to resolve into a place, plus the force flag that PlaceLiveData copies into its
 * output.
 */
package co.sytalia.windylite.ui.forecast.mvvm

import com.google.android.gms.maps.model.LatLng

class LatLngPlaceRequest(val latLng: LatLng, val force: Boolean)
