/*
 * Turns coordinates into a Place and prefers places already saved in the local Realm database.
 * findPlace first asks the platform Geocoder, then the GoogleGeocoder. For either hit it reuses a
 * saved place found by findNearestLocalPlace, or builds a hidden Place from the address fields.
 * When neither source gives a result, it returns a place named with the unknown-place string. Lazy
 * holders for a Places client, an autocomplete session token and the field list are exposed for
 * Places API calls.
 */
package co.sytalia.windylite.repository.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import co.sytalia.windylite.google.geocoder.GoogleGeocoder
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.util.ViewUtils
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place as GooglePlace
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.maps.android.SphericalUtil
import com.cynovik.weather.R
import f7.DebugSettings
import io.realm.Realm
import java.util.Locale

class LocationRepository(
        private val context: Context,
        private val googleGeocoder: GoogleGeocoder,
        val debug: DebugSettings
) {

    /**
     * Created on first access and then reused, so all autocomplete requests through this property
     * share one session token.
     */
    val sessionToken: Lazy<AutocompleteSessionToken> = lazy {
        AutocompleteSessionToken.newInstance()
    }

    val placesClient: Lazy<PlacesClient> = lazy {
        Places.createClient(context)
    }

    /**
     * Requests only the coordinates of a place.
     */
    val placeFields: Lazy<List<GooglePlace.Field>> = lazy {
        listOf(GooglePlace.Field.LAT_LNG)
    }

    /**
     * Null when the device has no Geocoder backend, which sends findPlace straight to
     * GoogleGeocoder.
     */
    private val geocoder: Geocoder? by lazy {
        if (Geocoder.isPresent()) {
            Geocoder(context, Locale.getDefault())
        } else {
            null
        }
    }

    // Returns the saved place with the same id, otherwise the nearest saved place within 1 km
    fun findNearestLocalPlace(lat: Double, lng: Double): Place? {
        // use closes the Realm instance on every exit, including the early return inside the loop.
        Realm.getDefaultInstance().use { realm ->
            var distance = Double.POSITIVE_INFINITY
            var nearest: Place? = null
            val placeId = ViewUtils.placeId(lat, lng)
            val savedPlaces = realm.where(Place::class.java).findAll()
            for (sp in savedPlaces) {
                // Copied before any return so the result stays usable after the Realm closes.
                val nextCandidate = realm.copyFromRealm(sp)
                if (sp.id == placeId) {
                    return nextCandidate
                }
                // Great-circle distance, converted from metres to kilometres. For example, 850 m
                // gives 0.85, which passes the 1 km check below.
                val sDist = SphericalUtil.computeDistanceBetween(sp.toLatLng(), LatLng(lat, lng)) / 1000
                if (sDist < distance) {
                    nearest = nextCandidate
                    distance = sDist
                }
            }
            // With no saved places, distance stays infinite and the result is null.
            return if (distance <= 1) {
                nearest
            } else {
                null
            }
        }
    }

    private val unknownPlaceName : String
    get() = context.getString(R.string.unknown_place)

    suspend fun findPlace(lat: Double, lng: Double): Place {
        var geocoderResult: Address? = null
        if (geocoder != null) {
            // Geocoder failures are logged and treated as no result, so the Google lookup still
            // runs.
            try {
                val addresses = geocoder!!.getFromLocation(lat, lng, 1)
                if (addresses != null && addresses!!.isNotEmpty()) {
                    geocoderResult = addresses!![0]
                }
            } catch (e: Exception) {
                debug.logException(e)
            }
        }
        if (geocoderResult != null) {
            // Matching uses the geocoded address position, not the requested coordinates, so the
            // id and distance refer to where the Geocoder placed the address.
            val nearestPlace = findNearestLocalPlace(geocoderResult.latitude, geocoderResult.longitude)
            if (nearestPlace != null) {
                return nearestPlace
            } else {
                val geocodePlaceId = ViewUtils.placeId(geocoderResult.latitude, geocoderResult.longitude)
                // The name tries locality, adminArea, subAdminArea and featureName in that order,
                // and uses only values that pass hasText. If none do, it uses the unknown-place
                // string.
                val locality = if (ViewUtils.hasText(geocoderResult.locality)) geocoderResult.locality!! else if (ViewUtils.hasText(geocoderResult.adminArea)) geocoderResult.adminArea!! else if (ViewUtils.hasText(geocoderResult.subAdminArea)) geocoderResult.subAdminArea!! else if (ViewUtils.hasText(geocoderResult.featureName)) geocoderResult.featureName!! else context.getString(R.string.unknown_place)
                // The address chain uses plain null checks rather than hasText, so an empty but
                // non-null thoroughfare is taken as is.
                val place = geocoderResult.thoroughfare
                        ?: geocoderResult.subAdminArea ?: geocoderResult.adminArea ?: geocoderResult.subLocality ?: geocoderResult.countryName ?: unknownPlaceName
                // Every newly built place is marked hidden, on all three paths.
                return Place(geocodePlaceId, geocoderResult.latitude, geocoderResult.longitude, address = place, name = locality, isHidden = true)
            }
        }
        val googlePlace = googleGeocoder.getFromLocation(lat, lng)
        if (googlePlace != null) {
            // Unlike the Geocoder path, this one matches saved places and builds the id from the
            // requested coordinates.
            val nearestPlace = findNearestLocalPlace(lat, lng)
            if (nearestPlace != null) {
                return nearestPlace
            } else {
                val geocodePlaceId = ViewUtils.placeId(lat, lng)
                val locality = googlePlace.locality ?: googlePlace.sublocality ?: unknownPlaceName
                val addresses = googlePlace.thoroughfare ?: googlePlace.neighborhood ?: googlePlace.subAdminArea ?: googlePlace.adminArea ?: googlePlace.countryName ?: googlePlace.postalCode ?: unknownPlaceName
                return Place(geocodePlaceId, lat, lng, address = addresses, name = locality, isHidden = true)
            }

        } else {
            val geocodePlaceId = ViewUtils.placeId(lat, lng)
            // Reached only when the Geocoder gave nothing and GoogleGeocoder returned null. Both
            // name and address are then the unknown-place string.
            return Place(geocodePlaceId, lat, lng, address = unknownPlaceName.toString(), name = unknownPlaceName.toString(), isHidden = true)
        }

    }

    /**
     * LatLng form of findPlace, with the same lookup order and results.
     */
    suspend fun findPlaceAt(loc: LatLng) : Place {
        return findPlace(loc.latitude, loc.longitude)
    }

}
