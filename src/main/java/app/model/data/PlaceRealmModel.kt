/*
 * Holds nine address fields of a place and implements n0_2's accessors by reading and writing
 * those fields directly. Both constructors call realm$injectObjectContext() when the instance is a
 * RealmObjectProxy. The full constructor then writes each argument through the n0_2 setters
 * instead of assigning the fields, so a subclass that overrides those setters receives the values.
 */
package app.model.data

import io.realm.internal.RealmObjectProxy
import io.realm.n0_2
import io.realm.RealmModel

internal open class PlaceRealmModel : n0_2, RealmModel {

    /**
     * id is the only non-null field and starts as an empty string; every other field starts null.
     */
    var id: String  = ""
    var road: String? = null
    var quarter: String? = null
    var cityRegion: String? = null
    var city: String? = null
    var subcounty: String? = null

    var country: String? = null

    var countryName: String? = null

    var postcode: String? = null

    /**
     * Delegates with every field empty, so realm$injectObjectContext() can run again here after
     * the main constructor's call.
     */
    constructor() : this("", null, null, null, null, null, null, null, null) {
        // Together with the delegated constructor's own call, a proxy built through this
        // constructor has realm$injectObjectContext() invoked three times.
        if (this is RealmObjectProxy) {
            (this as RealmObjectProxy).`realm$injectObjectContext`()
        }
        if (this is RealmObjectProxy) {
            (this as RealmObjectProxy).`realm$injectObjectContext`()
        }
    }

    constructor(
        id: String, road: String?, quarter: String?, cityRegion: String?, city: String?,
        subcounty: String?, country: String?, countryName: String?, postcode: String?
    ) : super() {
        // Managed proxies need their context injected before any field access.
        if (this is RealmObjectProxy) {
            (this as RealmObjectProxy).`realm$injectObjectContext`()
        }
        // Values go through the open setter overrides, so a subclass's versions of d, i, A and the
        // rest handle them instead of the backing fields being set directly.
        d(id)
        i(road)
        A(quarter)
        l(cityRegion)
        b(city)
        f(subcounty)
        P(country)
        G(countryName)
        M(postcode)
    }

    /**
     * Setter/getter pairs: d/c id, i/g road, A/p quarter, l/E cityRegion, b/a city, f/I subcounty, P/h
     * country, G/v countryName, M/e postcode.
     */
    override fun A(value: String?) {
        quarter = value
    }

    override fun E(): String? {
        return cityRegion
    }

    override fun G(value: String?) {
        countryName = value
    }

    override fun I(): String? {
        return subcounty
    }

    override fun M(value: String?) {
        postcode = value
    }

    override fun P(value: String?) {
        country = value
    }

    override fun a(): String? {
        return city
    }

    override fun b(value: String?) {
        city = value
    }

    override fun c(): String {
        return id
    }

    override fun d(value: String) {
        id = value
    }

    override fun e(): String? {
        return postcode
    }

    override fun f(value: String?) {
        subcounty = value
    }

    override fun g(): String? {
        return road
    }

    override fun h(): String? {
        return country
    }

    override fun i(value: String?) {
        road = value
    }

    override fun l(value: String?) {
        cityRegion = value
    }

    override fun p(): String? {
        return quarter
    }

    override fun v(): String? {
        return countryName
    }
}
