/*
 * Bundles a place's id, names, coordinates, weather forecast and moon forecast together with a
 * Context.
 */
package app.place

import android.content.Context
import app.moonphase.MoonPhaseForecast
import co.sytalia.windylite.model.Place
import com.google.android.gms.maps.model.LatLng
import forecast.LocationForecast

data class PlaceForecast(
    val placeID: String?,
    val placeName: String?,
    val additionalName: String?,
    val latLng: LatLng?,
    val forecast: LocationForecast?,
    val moonForecast: MoonPhaseForecast?,
    val context: Context
) {
    /**
     * Fills the fields from a Place, resolving its display name with context. The Context also
     * takes part in equals, hashCode and toString.
     */
    constructor(
        place: Place,
        forecast: LocationForecast?,
        moonForecast: MoonPhaseForecast?,
        context: Context
    ) : this(
        place.id,
        place.getDisplayName(context),
        place.note,
        place.toLatLng(),
        forecast,
        moonForecast,
        context
    )
}
