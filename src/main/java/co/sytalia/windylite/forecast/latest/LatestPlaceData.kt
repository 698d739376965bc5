/*
 * Place fields that LatestPlaceForecast writes to JSON next to the cached forecast; every field
 * may be null.
 */
package co.sytalia.windylite.forecast.latest

import com.google.android.gms.maps.model.LatLng

data class LatestPlaceData(
        val placeID: String?,
        val placeName: String?,
        val additionalName: String?,
        val latLng: LatLng?,
)
