/*
 * Turns coordinates into a GoogleAddress. It first looks in the default Realm for a place stored
 * under a key built from the coordinates and locale, and calls the geocoding API only on a miss. A
 * usable network answer is mapped from its first result and passed to a Realm transaction, so
 * later calls for the same key can be served from the cache. Each cache read and write opens and
 * closes its own Realm instance. Errors other than coroutine cancellation are logged and, like
 * non-success responses, end as null.
 */
package co.sytalia.windylite.google.geocoder

import android.content.Context
import app.forecast.ForecastUtils
import app.model.data.PlaceRealmModel
import co.sytalia.windylite.google.geocoder.api.GeocoderApiFactory
import co.sytalia.windylite.google.geocoder.model.AddressComponentType
import co.sytalia.windylite.google.geocoder.model.GeocoderResult
import debug.DebugSettings
import io.realm.Realm
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

/**
 * The same locale supplies the request language and feeds the cache key.
 */
class GoogleGeocoder(
    context: Context,
    internal val locale: Locale,
    geocoderApiFactory: GeocoderApiFactory,
    private val debug: DebugSettings
) {

    /**
     * Reading value here forces the Retrofit service to be created when the geocoder is
     * constructed.
     */
    private val api = geocoderApiFactory.api.value

    /**
     * Resolved from the context on the first network request only; cache hits never read it.
     */
    private val apiKey = lazy(GoogleGeocoderApiKeyLambda(context))

    internal val unknownPlace = lazy(GoogleGeocoderUnknownPlaceLambda(context))

    suspend fun getFromLocation(lat: Double, lon: Double): GoogleAddress? {
        getAddressFromCache(lat, lon)?.let { cachedPlace ->
            return cachedPlace
        }
        val response = try {
            // Locale.US keeps a dot decimal separator, and %f gives six decimals, so 48.2 and
            // 16.37 become 48.200000,16.370000 and the comma stays the pair separator.
            api.geocode("%f,%f".format(Locale.US, lat, lon), locale.language, apiKey.value)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            debug.logException(e)
            null
        }
        return when {
            response == null -> null
            !response.isSuccessful -> {
                null
            }
            else -> {
                // A missing body, one failing isOk, or an empty results array yields null and
                // nothing is cached. Otherwise each field takes the first component with that type
                // in the listed form, falling back to the other form, and stays null when no
                // component has the type.
                response.body()
                    ?.takeIf(GeocoderResponse::isOk)
                    ?.results
                    ?.takeIf(Array<GeocoderResult>::isNotEmpty)
                    ?.let { results -> results[0] }
                    ?.let { result ->
                        GoogleAddress(
                            thoroughfare = result.getAddressComponent("route", AddressComponentType.Short),
                            neighborhood = result.getAddressComponent(
                                "neighborhood",
                                AddressComponentType.Long
                            ),
                            locality = result.getAddressComponent("locality", AddressComponentType.Short),
                            sublocality = result.getAddressComponent(
                                "sublocality",
                                AddressComponentType.Long
                            ),
                            subAdminArea = result.getAddressComponent(
                                "administrative_area_level_2",
                                AddressComponentType.Short
                            ),
                            adminArea = result.getAddressComponent(
                                "administrative_area_level_1",
                                AddressComponentType.Long
                            ),
                            countryName = result.getAddressComponent(
                                "country",
                                AddressComponentType.Long
                            ),
                            postalCode = result.getAddressComponent(
                                "postal_code",
                                AddressComponentType.Long
                            ),
                        )
                    }?.also { address ->
                        saveGeocoderAddressToCache(address, lat, lon)
                    }
            }
        }
    }

    private fun getAddressFromCache(lat: Double, lon: Double): GoogleAddress? {
        val locationKey = ForecastUtils.locationKey(lat, lon, locale)

        Realm.getDefaultInstance().use { realm ->
            realm.b()
            // Cached place stored under the location key
            val place = realm.where(PlaceRealmModel::class.java).equalTo("id", locationKey).findFirst()
            // Fields are copied into a plain GoogleAddress inside use because a managed Realm
            // object is no longer valid once its instance closes; the early return still closes
            // it.
            return place?.let { place ->
                GoogleAddress(
                    thoroughfare = place.road,
                    neighborhood = place.quarter,
                    locality = place.city,
                    sublocality = place.cityRegion,
                    subAdminArea = place.subcounty,
                    adminArea = place.country,
                    countryName = place.countryName,
                    postalCode = place.postcode
                )
            }
        }
    }

    /**
     * Reached only after a successful network lookup; the transaction also receives this geocoder.
     */
    private fun saveGeocoderAddressToCache(address: GoogleAddress, lat: Double, lon: Double) {
        Realm.getDefaultInstance().use { realm ->
            realm.r(
                GoogleAddressTransaction(
                    address,
                    lat,
                    lon,
                    this
                ),
                null
            )
        }
    }
}
