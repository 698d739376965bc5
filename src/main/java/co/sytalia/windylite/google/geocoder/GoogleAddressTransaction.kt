/*
 * A Realm transaction that turns one address and its coordinates into a PlaceRealmModel and writes
 * that model. The record ID comes from ForecastUtils.locationKey, built from the coordinates and
 * the geocoder's locale. The geocoder also supplies the text used when the address has no usable
 * place name.
 */
package co.sytalia.windylite.google.geocoder

import io.realm.internal.RealmObjectProxy
import io.realm.Realm
import app.model.data.PlaceRealmModel
import app.forecast.ForecastUtils

class GoogleAddressTransaction(
    val googleAddress: GoogleAddress,
    val latitude: Double,
    val longitude: Double,
    val geocoder: GoogleGeocoder
) : Realm.Transaction {

    override fun execute(realmInstance: Realm) {
        val googleAddress = googleAddress
        val geocoder = geocoder
        val locale = geocoder.locale
        val unknownPlaceName = geocoder.unknownPlace.value
        val placeID = ForecastUtils.locationKey(latitude, longitude, locale)

        // The place name falls back from locality to sublocality to the unknown-place text. For
        // example, an address with only a sublocality is named after that sublocality.
        val placeModel = PlaceRealmModel(
            placeID,
            googleAddress.thoroughfare,
            googleAddress.neighborhood,
            googleAddress.sublocality,
            googleAddress.locality ?: (googleAddress.sublocality ?: unknownPlaceName),
            googleAddress.subAdminArea,
            googleAddress.adminArea,
            googleAddress.countryName,
            googleAddress.postalCode
        )
        if (placeModel is RealmObjectProxy) {
            placeModel.`realm$injectObjectContext`()
        }

        // Writing the model is only allowed inside an open transaction
        if (!realmInstance.k()) {
            throw IllegalStateException("Changing Realm data can only be done from inside a transaction.")
        }
        realmInstance.q(placeModel)
    }
}
